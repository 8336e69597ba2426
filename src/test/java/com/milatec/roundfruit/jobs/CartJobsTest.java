/*
 * Robolectric tests of the main screen's cart tab, driven by taps and checked against the server's
 * cart. cartTab adds an apple to the customer's cart through the server before the screen starts,
 * then opens the tab and waits for rows and totals to load. line climbs from a shown goods name up
 * to its RecyclerView row, and press and selected use that row to reach its buttons and check
 * icon. The tests then read prices, labels, totals, the server cart and the screens that get
 * started.
 */
package com.milatec.roundfruit.jobs;

import static com.milatec.roundfruit.jobs.GoodsJobsTest.*;
import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.ui.MainAty;
import com.milatec.roundfruit.ui.ShopSteps;
import com.milatec.roundfruit.ui.goods.ConfirmanOrderAty;
import com.milatec.roundfruit.ui.goodsDetail.GoodsDetailAty;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The cart tab of the customer whose cart holds a goods now off sale (荔枝) and a sold-out spec (榴莲 半个). */
@Config(qualifiers = "w360dp-h1600dp")
public class CartJobsTest extends AppTest {

    /** The app's start with an apple 500g added to that cart, on the cart tab. */
    private static MainAty cartTab() {
        login(OLD_CUSTOMER);
        // The apple goes in through the server before start(), so the first cart load already
        // holds it next to the two unorderable lines.
        post("Cart/addToCart", "m_id", "2", "goods_id", "1", "attr_id", "101", "number", "1", "station_id", "1");
        MainAty main = start();
        tap(main, "购物车");
        // The total reads "0.00" until the quote arrives, so waiting for a different value keeps
        // later assertions from reading an unfilled total.
        waitFor("the cart's lines and totals", () -> line(main, "烟台红富士苹果") != null && !"0.00".equals(text(main, R.id.cart_allPrice)));
        return main;
    }

    /** The cart line that shows the goods, or null. */
    private static View line(MainAty main, String goods) {
        // Yields null when no view shows the name; otherwise the loop stops at the view whose
        // parent is the list, which is the whole row.
        View v = find(main.getWindow().getDecorView(), goods);
        while (v != null && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static void press(MainAty main, String goods, int button) {
        // The row must be shown: a null line makes this throw instead of pressing anything.
        line(main, goods).findViewById(button).performClick();
    }

    private static boolean selected(MainAty main, String goods) {
        // A row counts as selected only when its check icon is the sel_sele drawable.
        return iconOf(((ImageView) line(main, goods).findViewById(R.id.list_cart_sel)).getDrawable()) == R.drawable.sel_sele;
    }

    private static void waitForTotal(MainAty main, String total) {
        // The total is compared as exact text, so "6.9" would not match "6.90".
        waitFor("the total " + total, () -> total.equals(text(main, R.id.cart_allPrice)));
    }

    @Test
    public void cartShowsChangesDeletesOpensAndChecksOutTheSelectedLines() {
        MainAty main = cartTab();
        View apple = line(main, "烟台红富士苹果");
        assertEquals("500g", text(apple, R.id.list_cart_spec));
        assertEquals("￥6.90", text(apple, R.id.list_cart_price));
        assertEquals("1", text(apple, R.id.list_cart_num));
        // The apple is on sale and in stock, so its row hides the stock label that the other two
        // rows show.
        assertFalse(apple.findViewById(R.id.list_cart_buhuo).isShown());
        assertEquals("已下架", text(line(main, "妃子笑荔枝"), R.id.list_cart_buhuo));
        assertEquals("已卖光", text(line(main, "泰国金枕榴莲"), R.id.list_cart_buhuo));
        assertEquals("半个约1kg", text(line(main, "泰国金枕榴莲"), R.id.list_cart_spec));
        // Only the apple counts: 6.90, delivery 5.00, 42.10 short of free delivery from 49.
        assertEquals("6.90", text(main, R.id.cart_allPrice));
        assertEquals("5.00", text(main, R.id.cart_sendPrice));
        assertEquals("￥49", text(main, R.id.list_cart_shipping));
        assertEquals("￥42.10", text(main, R.id.list_cart_shipping_poor));
        assertEquals("全场满49包邮", text(main, R.id.cart_title));

        // Edit mode swaps the quantity text for the editable count with minus and plus buttons.
        tap(main, "编辑");
        // At a quantity of 1 the minus press changes nothing, which is why the count still reads 1
        // after settling.
        press(main, "烟台红富士苹果", R.id.list_cart_reduce);
        settle();
        assertEquals("1", text(line(main, "烟台红富士苹果"), R.id.list_cart_edit_num));
        press(main, "烟台红富士苹果", R.id.list_cart_plus);
        // Two apples at 6.90 each give 13.80.
        waitForTotal(main, "13.80");
        assertEquals("2", text(line(main, "烟台红富士苹果"), R.id.list_cart_edit_num));
        press(main, "烟台红富士苹果", R.id.list_cart_reduce);
        waitForTotal(main, "6.90");

        press(main, "烟台红富士苹果", R.id.list_cart_sel);
        // Unselecting the apple drops the total to 0.00, while the off-sale and sold-out lines
        // stay selected.
        waitForTotal(main, "0.00");
        // Delete removes the selected lines, which are now only the lychee and the durian, so the
        // apple survives.
        tap(main, "删除");
        waitFor("the deleted lines to go", () -> line(main, "妃子笑荔枝") == null && line(main, "泰国金枕榴莲") == null);
        // The server cart of member 2 now holds just goods 1, spec 101, quantity 1.
        assertEquals("1:101×1", cart("2"));
        assertFalse(selected(main, "烟台红富士苹果"));
        waitFor("the cart badge", () -> "1".equals(text(main, R.id.main_cart_number)));
        tap(main, "完成");

        tap(main, "烟台红富士苹果");
        assertEquals("1", next(GoodsDetailAty.class).getIntent().getStringExtra("goods_id"));
        // Deleting left the apple unselected, so it is selected again before checkout.
        press(main, "烟台红富士苹果", R.id.list_cart_sel);
        waitForTotal(main, "6.90");
        tap(main, "去结算");
        waitFor("the order confirmation", () -> started() != null);
        ConfirmanOrderAty confirm = next(ConfirmanOrderAty.class);
        assertEquals("cart", confirm.getIntent().getStringExtra("type"));
        // Only one line is left, so the cart ids sent to the confirmation screen are that line's
        // single id.
        assertEquals(cartId(), confirm.getIntent().getStringExtra("cart_ids"));
    }

    private static String cartId() {
        // Reads the first server line's cart_id, which is correct here only because a single line
        // remains.
        return ShopSteps.data("Cart/cartList", "m_id", "2", "station_id", "1").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("cart_id").getAsString();
    }

    @Test
    public void onlySelectedLinesOnSaleAndInStockCountOrCheckOut() {
        MainAty main = cartTab();
        press(main, "烟台红富士苹果", R.id.list_cart_sel);
        // Only the apple counts, so with it unselected the total is 0.00 even though the other two
        // rows remain selected.
        waitForTotal(main, "0.00");
        assertTrue(selected(main, "妃子笑荔枝") && selected(main, "泰国金枕榴莲"));
        assertEquals("0.00", text(main, R.id.cart_sendPrice));
        // Nothing counts, so no delivery is charged and the whole 49 is still missing for free
        // delivery.
        assertEquals("￥49.00", text(main, R.id.list_cart_shipping_poor));
        tap(main, "去结算");
        assertEquals("请选择商品", toast());
        // The toast is the only response: no screen is started.
        assertNull(started());
    }

    @Test
    public void selectAllClearsAnySelectionAndOtherwiseSelectsEveryLine() {
        MainAty main = cartTab();
        tap(main, "全选");
        // Some lines start selected, so the first tap clears every line.
        waitForTotal(main, "0.00");
        assertFalse(selected(main, "烟台红富士苹果") || selected(main, "妃子笑荔枝") || selected(main, "泰国金枕榴莲"));
        tap(main, "全选");
        // The second tap selects all three lines, but the total is only 6.90 because the lychee
        // and durian never count.
        waitForTotal(main, "6.90");
        assertTrue(selected(main, "烟台红富士苹果") && selected(main, "妃子笑荔枝") && selected(main, "泰国金枕榴莲"));

        // the totals are asked for again, and the screen is made again (turned) before they come
        main.findViewById(R.id.cart_img_checkAll).performClick();
        // The step has no assertion, so it passes as long as the late totals reply meets the
        // recreated screen without throwing.
        main.recreate();
        settle();
    }
}
