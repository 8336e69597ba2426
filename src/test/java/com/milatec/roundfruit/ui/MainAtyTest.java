/*
 * Checks MainAty's start-up and tab switching under Robolectric. On a fresh install the splash
 * leads through the guide to the home tab, and a later start skips the guide. Each tab is a
 * fragment tagged "tab" plus its index, and the cart badge reflects the cart on the server.
 * MainAty.position is static and is read as the current tab.
 */
package com.milatec.roundfruit.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.zero.android.common.util.PreferencesUtils;

import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.config.AppConfig;
import com.milatec.roundfruit.ui.cart.CartFgt;
import com.milatec.roundfruit.ui.index.IndexFgt;
import com.milatec.roundfruit.ui.index.city.CityAty;
import com.milatec.roundfruit.ui.lar.GuideAty;
import com.milatec.roundfruit.ui.lar.SplashAty;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

public class MainAtyTest extends AppTest {

    /**
     * Gives null for a tab whose fragment has not been created yet.
     */
    private static Fragment tab(MainAty main, int i) {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + i);
    }

    /**
     * isVisible is true only for a fragment that is added, not hidden and attached to a window.
     */
    private static boolean shown(MainAty main, int i) {
        return tab(main, i) != null && tab(main, i).isVisible();
    }

    /**
     * Peeking leaves the intent in the queue, so repeated calls see the same intent until it is
     * taken.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void aFreshInstallGoesThroughTheGuideToTheHomeTab() {
        Robolectric.buildActivity(SplashAty.class).setup();
        GuideAty guide = next(GuideAty.class);
        // The start button stays hidden until the last guide page is reached.
        assertEquals(View.GONE, guide.findViewById(R.id.guide_start).getVisibility());
        ((ViewPager) guide.findViewById(R.id.guide_pager)).setCurrentItem(2);
        tap(guide, "立即体验");
        // Finishing the guide stores IS_FIRST as false, which makes the next start skip the guide.
        assertFalse(PreferencesUtils.getBoolean(x.app(), AppConfig.IS_FIRST, true));
        assertTrue(guide.isFinishing());

        MainAty main = next(MainAty.class);
        assertEquals(0, MainAty.position);
        assertTrue(tab(main, 0) instanceof IndexFgt && shown(main, 0));
        // Tabs 1 to 4 exist lazily or hidden, and none of them is visible.
        for (int i = 1; i < 5; i++) assertFalse(shown(main, i));
        // The home tab's version check asks for a delivery place, then opens the city picker 1.5 s later.
        waitFor("the city picker", () -> started() != null && CityAty.class.getName().equals(started().getComponent().getClassName()));
        assertEquals("请选择配送地址！", toast());
        // Takes the city picker's intent so that later peeks do not see it again.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // With IS_FIRST now false, the splash goes straight to MainAty.
        Robolectric.buildActivity(SplashAty.class).setup();
        next(MainAty.class);
    }

    @Test
    public void tabsSwitchAndTheCartBadgeCountsTheCartsLines() {
        // Marks the app as already installed so the splash and guide are skipped.
        PreferencesUtils.putBoolean(x.app(), AppConfig.IS_FIRST, false);
        chooseNanshan();
        login();
        post("Cart/addToCart", "m_id", "1", "goods_id", "1", "attr_id", "101", "number", "2");
        MainAty main = Robolectric.buildActivity(MainAty.class).setup().get();
        TextView badge = main.findViewById(R.id.main_cart_number);
        waitFor("the cart badge", () -> badge.getVisibility() == View.VISIBLE);
        // Two units of one goods make one cart line, and the badge shows 1.
        assertEquals("1", badge.getText().toString());

        tap(main, "购物车");
        assertEquals(3, MainAty.position);
        waitFor("the cart tab", () -> shown(main, 3) && !shown(main, 0));
        assertTrue(tab(main, 3) instanceof CartFgt);

        // Jump "8" asks for the home tab by calling onResume on the MainAty on top.
        AppConfig.IS_JUMP_MAIN = true;
        main.onResume();
        // onResume clears the flag, so a later resume does not jump to the home tab again.
        assertFalse(AppConfig.IS_JUMP_MAIN);
        assertEquals(0, MainAty.position);
        waitFor("the home tab", () -> shown(main, 0) && !shown(main, 3));
    }
}
