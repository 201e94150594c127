package com.raltavik.hymi.kayifu;

import com.raltavik.hymi.ui.H5Activity;

/**
 * The card-payment service page opened from the home menu (HomeFTP.startKYF): a web page with the
 * extras url, title and isWhiteTitle, shown as H5Activity shows it.
 */
public class KYFActivity extends H5Activity {
}
