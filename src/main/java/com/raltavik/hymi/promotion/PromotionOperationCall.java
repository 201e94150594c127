/*
 * Callback for a host that opens pictures or a video by title and type, and supplies its Context.
 */
package com.raltavik.hymi.promotion;

import android.content.Context;

import java.util.List;

public interface PromotionOperationCall {

    void onPicCall(List<String> picList, int position, int type, String title);

    void onVideoCall(String videoUrl, String title, int type);

    Context getHostContext();
}
