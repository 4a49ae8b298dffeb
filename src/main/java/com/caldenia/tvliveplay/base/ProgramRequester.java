/*
 * Thin helper around lookback requests and program search. sendRequest builds a fresh
 * LookbackProgramApi from the stored context and HTTP object on every call and asks it for
 * programs.
 */
package com.caldenia.tvliveplay.base;

import android.content.Context;

import com.caldenia.tvliveplay.api.LookbackProgramApi;
import com.caldenia.tvliveplay.entities.TvProgram;

import java.util.List;

public class ProgramRequester {
    private static final String TAG = ProgramRequester.class.getSimpleName();
    private Context context = null;
    private com.lidroid.xutils.http.g httpUtils;

    public ProgramRequester(Context context, com.lidroid.xutils.http.g httpUtils) {
        this.context = context;
        this.httpUtils = httpUtils;
    }

    public void sendRequest(String businessType, String assetId) {
        new LookbackProgramApi(this.context, this.httpUtils).requestLookbackPrograms(businessType, assetId);
    }

    /**
     * Compares programName with each program's getHlogoImgUrl, and the first match wins. Returns
     * null for a null list or no match; every program needs a non-null logo URL.
     */
    public TvProgram findProgramByLogo(List<TvProgram> programList, String programName) {
        if (programList != null) {
            for (TvProgram program : programList) {
                if (program.getHlogoImgUrl().equals(programName)) {
                    return program;
                }
            }
            return null;
        }
        return null;
    }
}
