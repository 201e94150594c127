/*
 * Gates click handling by keeping named OneClick entries in a shared queue and asking the matching
 * entry's check.
 */
package com.raltavik.baselib.doubleclick;

public class AntiShake {

    private static LimitQueue<OneClick> queue = new LimitQueue<>(20);

    /**
     * 判断是否可以相应点击事件
     * @return true or false
     */
    public static boolean check(Object obj){
        String methodName ;
        // A null obj keys on a method name from the current stack trace; otherwise obj.toString()
        // is the key.
        if (obj==null){
            methodName= Thread.currentThread().getStackTrace()[2].getMethodName();
        }else{
            methodName=obj.toString();
        }

        for (OneClick oneClick:queue.getArrayList()){
            if (oneClick.getMethodName().equals(methodName)){
                return oneClick.check();
            }
        }

        OneClick oneClick=new OneClick(methodName);
        queue.offer(oneClick);
        return oneClick.check();
    }

}
