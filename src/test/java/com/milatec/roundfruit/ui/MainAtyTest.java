package com.milatec.roundfruit.ui;

import static com.milatec.roundfruit.ui.Screens1Support.call;
import static com.milatec.roundfruit.ui.Screens1Support.next;
import static com.milatec.roundfruit.ui.Screens1Support.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.config.ProjectCache;
import com.milatec.roundfruit.ui.cart.CartFgt;
import com.milatec.roundfruit.ui.index.IndexFgt;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.lar.GuideAty;
import com.milatec.roundfruit.ui.lar.SplashAty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xutils.x;

import shopstub.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainAtyTest {
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        Screens1Support.pointXutilsAtThisTestsApplication();
        server = ShopServer.start(8765);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment tab(MainAty main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    private static boolean shown(MainAty main, int i) {
        return tab(main, i) != null && tab(main, i).isVisible();
    }

    @Test
    public void freshInstallGoesThroughTheGuideToTheHomeTab() throws Exception {
        Robolectric.buildActivity(SplashAty.class).setup();
        GuideAty guide = Robolectric.buildActivity(GuideAty.class, next(GuideAty.class)).setup().get();
        View start = guide.findViewById(R.id.guide_start);
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        start.performClick();
        assertFalse(PreferencesUtils.getBoolean(x.app(), AppConfig.IS_FIRST, true));
        assertTrue(guide.isFinishing());

        MainAty main = Robolectric.buildActivity(MainAty.class, next(MainAty.class)).setup().get();
        assertEquals(0, MainAty.position);
        assertTrue(tab(main, 0) instanceof IndexFgt && shown(main, 0));
        for (int i = 1; i < 5; i++) assertTrue(tab(main, i) == null || tab(main, i).isHidden());
        // The home tab's version check asks for a delivery address 1.5 s later.
        waitFor(() -> "请选择配送地址！".equals(Screens1Support.toast()));
        Thread.sleep(1600);
        waitFor(() -> true);
        next(CityAty.class);

        Robolectric.buildActivity(SplashAty.class).setup();
        next(MainAty.class);
    }

    @Test
    public void tabsSwitchAndTheCartBadgeCountsTheCartsLines() throws Exception {
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        ProjectCache.saveCityId("1!&&&!南山区!&&&!0!&&&!113.9345!&&&!22.5405!&&&!-1!&&&!su");
        Screens1Support.login();
        call("Cart/addToCart", "m_id", "1", "goods_id", "1", "attr_id", "101", "number", "2");
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        TextView badge = main.findViewById(R.id.main_cart_number);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.main_tab_cart).performClick();
        assertEquals(3, MainAty.position);
        waitFor(() -> shown(main, 3) && !shown(main, 0));
        assertTrue(tab(main, 3) instanceof CartFgt);

        // Jump "8" asks for the home tab by calling onResume on the MainAty on top.
        AppConfig.IS_JUMP_MAIN = true;
        main.onResume();
        assertFalse(AppConfig.IS_JUMP_MAIN);
        assertEquals(0, MainAty.position);
        waitFor(() -> shown(main, 0) && !shown(main, 3));
    }
}
