/*
 * Routes a jump type code and one parameter string to a screen: jump fills a Bundle for the chosen
 * type and startActivity launches the target with it. The Context passed to jump is kept in a
 * field that startActivity reads, so jump must run first; calling startActivity on a fresh
 * instance has no context to use.
 */
package com.milatec.roundfruit.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.milatec.frame.tool.AppManager;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.WebViewAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;
import com.milatec.roundfruit.ui.goodsList.GoodsListAty;
import com.milatec.roundfruit.ui.login.register.RegisterAty;
import com.milatec.roundfruit.ui.mine.InviteRulesAty;
import com.milatec.roundfruit.ui.searchResult.SearchResultAty;

public class Jump {

    private static Jump jump;
    private Context c;

    private Jump() {

    }

    /**
     * Synchronized so two threads cannot each create their own instance on first use.
     */
    public synchronized static Jump getIns() {
        if (jump == null) {
            jump = new Jump();
        }
        return jump;
    }

    /***
     *
     * @param params 跳转参数内容
     */
    public void jump(final Context c, final String type, final String params) {
        this.c = c;
        Log.e("TAG", "SSSSS=" + params + " ss=" + type);
        Bundle bundle = new Bundle();

        // A null type throws NullPointerException at this String switch; an unknown type matches
        // no case, and nothing is started.
        switch (type) {
            case "1":
                bundle.putString("url", params);
                startActivity(WebViewAty.class, bundle);
                break;
            case "2":// 商品
                bundle.putString("goods_id", params);
                startActivity(GoodsDetailAty.class, bundle);
                break;
            case "8"://首页
                AppConfig.IS_JUMP_MAIN = true;
                // When MainAty is already on top, its onResume is called directly instead of
                // launching another copy. IS_JUMP_MAIN is set first, so the flag is in place
                // before either path runs.
                if (AppManager.getInstance().getTopActivity() instanceof MainAty) {
                    MainAty mainAty = (MainAty) AppManager.getInstance().getTopActivity();
                    mainAty.onResume();
                } else {
                    startActivity(MainAty.class, bundle);
                }
                break;
            case "4": //商品列表
                bundle.putString("id", params);
                bundle.putString("title", "商品列表");
                startActivity(GoodsListAty.class, bundle);
                break;
            case "6":
                bundle.putString("keywords", params);
                startActivity(SearchResultAty.class, bundle);
                break;


            case "7":// 注册页面
                startActivity(RegisterAty.class, bundle);
                break;
            case "3": // 文章
                bundle.putString("art_id", params);
                bundle.putString("title", "文章详情");
                startActivity(InviteRulesAty.class, bundle);
                break;
        }
    }

    public void startActivity(final Class<?> name, final Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(c, name);
        // Android requires NEW_TASK when c is not an Activity context, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        c.startActivity(intent);
    }
}
