/*
 * Holds three days of weather text, one PM level and a city name, filled by WeatherCallback. The
 * three temperature getters reorder a range around the tilde, while getTempDay2Raw and
 * getTempDay3Raw return the stored text unchanged.
 */
package com.velraNix.weather;

public class WeatherInfo {
	private String weatherDay1 = null;
	private String tempDay1 = null;
	private String pmLevel = null;
	
	private String weatherDay2 = null;
	private String tempDay2 = null;
	
	private String weatherDay3 = null;
	private String tempDay3 = null;
	
	private String city = null;
	
	/**
	 * Starts at 0 and changes only through setIndex.
	 */
	private int index = 0;
	
	public String getWeatherDay1() {
		return weatherDay1;
	}
	public void setWeatherDay1(String weatherDay1) {
		this.weatherDay1 = weatherDay1;
	}
	/**
	 * Splits on ~ and swaps the halves, cutting ℃ from the second half only when ℃ is not its
	 * first character: "25℃~32℃" gives "25℃" and "32℃", the ℃ at index 2 is cut, and the result is
	 * "32~25℃".
	 */
	public String getTempDay1() {
		// 比如:将25℃~32℃转为32~25℃
		String tmp = tempDay1;
		
		if(tempDay1 != null && tempDay1.contains("~")){
			String[] tmpArr = tempDay1.split("~");
					
			// Only exactly two parts are swapped: "1~2~3" and "25~" (split drops the trailing
			// empty part) come back as stored, while "~32" yields "32~".
			if(tmpArr.length == 2){
				int pos = tmpArr[1].indexOf('℃', 0);
					
				if(pos > 0){
					tmpArr[1] = tmpArr[1].substring(0, pos);
				}
				
				tmp = tmpArr[1] + "~" + tmpArr[0];		
			}
		}
		
		return tmp;		
	}
	public void setTempDay1(String tempDay1) {
		this.tempDay1 = tempDay1;
	}
	public String getPmLevel() {
		return pmLevel;
	}
	public void setPmLevel(String pmLevel) {
		this.pmLevel = pmLevel;
	}
	public String getWeatherDay2() {
		return weatherDay2;
	}
	public void setWeatherDay2(String weatherDay2) {
		this.weatherDay2 = weatherDay2;
	}
	/**
	 * Same swap as getTempDay1, applied to day two; getTempDay3 does the same for day three.
	 */
	public String getTempDay2() {
		// 比如:将25℃~32℃转为32~25℃
		String tmp = tempDay2;
		
		if(tempDay2 != null && tempDay2.contains("~")){
			String[] tmpArr = tempDay2.split("~");
					
			if(tmpArr.length == 2){
				int pos = tmpArr[1].indexOf('℃', 0);
					
				if(pos > 0){
					tmpArr[1] = tmpArr[1].substring(0, pos);
				}
				
				tmp = tmpArr[1] + "~" + tmpArr[0];	
			}
		}
		
		return tmp;
		
	}
	
	public String getTempDay2Raw(){
		return tempDay2;
	}
	
	public void setTempDay2(String tempDay2) {
		this.tempDay2 = tempDay2;
	}
	public String getWeatherDay3() {
		return weatherDay3;
	}
	public void setWeatherDay3(String weatherDay3) {
		this.weatherDay3 = weatherDay3;
	}
	public String getTempDay3() {
		// 比如:将25℃~32℃转为32~25℃
		String tmp = tempDay3;
		
		if(tempDay3 != null && tempDay3.contains("~")){
			String[] tmpArr = tempDay3.split("~");
					
			if(tmpArr.length == 2){
				int pos = tmpArr[1].indexOf('℃', 0);
					
				if(pos > 0){
					tmpArr[1] = tmpArr[1].substring(0, pos);
				}
				
				tmp = tmpArr[1] + "~" + tmpArr[0];	
			}
		}
		
		return tmp;
	}
	
	public String getTempDay3Raw(){
		return tempDay3;
	}
	
	public void setTempDay3(String tempDay3) {
		this.tempDay3 = tempDay3;
	}
	public String getCity() {
		return city;
	}
	
	public void setCity(String city){
		this.city = city;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
