/*
 * Supplies app-wide settings to IAppConfig through a lazily created singleton. It also holds
 * public static flags that other code sets and later reads to trigger refreshes and tab jumps;
 * these flags are plain shared state with no locking.
 */
package com.milatec.roundfruit.config;

import com.milatec.frame.config.IAppConfig;
import com.milatec.roundfruit.R;

public class AppConfig implements IAppConfig {
    /**
     * volatile makes the double-checked locking below correct: without it, another thread could
     * see a non-null reference to an object that is not yet fully built.
     */
    private static volatile AppConfig instance = null;

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 是否使用Snackbar增强用户交互
     */
    @Override
    public boolean isUseSnackBar() {
        return false;
    }

    /**
     * 设置本地化数据的项目文件夹名称
     */
    @Override
    public String getProgectFolder() {
        return "WaspMallData";
    }

    @Override
    public boolean isShowTitleCenter() {
        return true;
    }

    @Override
    public int getNavigationLoadingImage() {
        return R.drawable.a1;
    }


    public static boolean EX_CHANG = false;

    public static String ADD_ADDRESS_TITLE = "d154asfasg";//添加地址的选择地址标识

    public static final String IS_FIRST = "isFirst5";//是否第一次打开app
    public static int MAX_SELECT_IMG = 4;//最大选择图片数量


    public static boolean ORDER_ISREFRESH0 = false;//待付款
    public static boolean ORDER_ISREFRESH1 = false;//待发货
    public static boolean ORDER_ISREFRESH2 = false;//待收货
    public static boolean ORDER_ISREFRESH3 = false;//待评价
    public static boolean ORDER_ISREFRESH4 = false;//全部订单

    public static final boolean IS_USE_BADGE = true;//是否使用底部提示样式用来更新购物车或消息的数量

    public static boolean MIN_REF = false;//是否刷新MAIN的Cart

    public static boolean IS_JUMP_CART = false;//是否跳转到底部为购物车

    public static final boolean CART_IS_HAVE_STATUS = true;//购物车 有无商品状态

    public static final boolean CART_IS_HAVE_DELETE_NUM = true;//购物车 有无商品状态 删除数量

    /**
     * Jump sets this before resuming or starting MainAty for type 8.
     */
    public static boolean IS_JUMP_MAIN = false;//是否跳转到底部为首页

    public static boolean IS_JUMP_CLASS = false;//是否跳转到底部为分类

    public static boolean isEdit = false;//是否编辑状态

    public static boolean IS_INEX_REFRESH = false;
}
