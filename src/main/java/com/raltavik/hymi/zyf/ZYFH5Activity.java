package com.raltavik.hymi.zyf;

import android.text.TextUtils;

import com.raltavik.hymi.ui.H5Activity;
import com.raltavik.hymi.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The code-pay page for changing the settlement card, opened from ZYFCardDetailActivity with the
 * server's "url" and "token" and the card's "CodeUserId" and "AccountType". The page gets those two
 * as query parameters, signed with the token the way ZYFHelper signs its requests.
 */
public class ZYFH5Activity extends H5Activity {

    @Override
    protected String getPageUrl() {
        String url = getIntent().getStringExtra("url");
        HttpUrl httpUrl = TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        Map<String, String> params = new HashMap<>();
        params.put("CodeUserId", getIntent().getIntExtra("CodeUserId", 0) + "");
        params.put("AccountType", getIntent().getStringExtra("AccountType"));
        // getSignToken adds TimeStamp, DeviceType and Version to params; "sign" is put after signing
        params.put("sign", StringUtil.getSignToken(params, getIntent().getStringExtra("token")));
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
