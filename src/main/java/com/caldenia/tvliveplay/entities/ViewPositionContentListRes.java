/*
 * Holds six position results, each a ViewPositionContentRes that starts as null and stays null
 * unless its setter is called. Callers must check each slot for null before reading it, since
 * nothing here fills a slot by default.
 */
package com.caldenia.tvliveplay.entities;

public class ViewPositionContentListRes {
	private ViewPositionContentRes kjqd = null;
	private ViewPositionContentRes sypmd = null;
	private ViewPositionContentRes syname = null;
	private ViewPositionContentRes sydxlogo = null;
	private ViewPositionContentRes syhslogo = null;
	private ViewPositionContentRes sybstlogo = null;
	
	
	/**
	 * Each getter returns the stored object itself, so changes made through it affect this holder.
	 */
	public ViewPositionContentRes getKjqd() {
		return kjqd;
	}
	public void setKjqd(ViewPositionContentRes kjqd) {
		this.kjqd = kjqd;
	}
	public ViewPositionContentRes getSypmd() {
		return sypmd;
	}
	public void setSypmd(ViewPositionContentRes sypmd) {
		this.sypmd = sypmd;
	}
	public ViewPositionContentRes getSyname() {
		return syname;
	}
	public void setSyname(ViewPositionContentRes syname) {
		this.syname = syname;
	}
	public ViewPositionContentRes getSydxlogo() {
		return sydxlogo;
	}
	public void setSydxlogo(ViewPositionContentRes sydxlogo) {
		this.sydxlogo = sydxlogo;
	}
	public ViewPositionContentRes getSyhslogo() {
		return syhslogo;
	}
	public void setSyhslogo(ViewPositionContentRes syhslogo) {
		this.syhslogo = syhslogo;
	}
	public ViewPositionContentRes getSybstlogo() {
		return sybstlogo;
	}
	public void setSybstlogo(ViewPositionContentRes sybstlogo) {
		this.sybstlogo = sybstlogo;
	}
	
}
