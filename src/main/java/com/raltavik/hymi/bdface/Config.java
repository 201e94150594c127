package com.raltavik.hymi.bdface;

/**
 * Keys of the Baidu face cloud application, and the face-set group the users are enrolled in.
 */
public class Config {
    public static String apiKey = "YOUR_BAIDU_FACE_API_KEY";
    public static String secretKey = "YOUR_BAIDU_FACE_SECRET_KEY";
    public static String groupID = "hymi_user";
}
