/*
 * Runs the parent onCreate first, which sets up the ad provider, and then initializes TSdk with
 * this application.
 */
package com.ixtenix.talkingtomfunfair;

import com.tancheng.tsdk.TSdk;

public class CpsApplication extends ChinaAdApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        //TSDK integration
        //游戏初始化
        TSdk.getInstance().initApplication(this);
    }

}
