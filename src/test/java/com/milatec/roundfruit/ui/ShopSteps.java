package com.milatec.roundfruit.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.milatec.roundfruit.AppTest;

/** Orders of the seed user made straight on the shop stand-in, for the screen tests' setup. */
public final class ShopSteps {
    /** The reply's data; fails unless the reply is a success. */
    public static JsonObject data(String path, String... fields) {
        JsonObject reply = AppTest.post(path, fields);
        assertEquals(reply.toString(), "success", reply.get("flag").getAsString());
        return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
    }

    /** A new unpaid order: one apple (goods 1, spec 101) to the default address. */
    public static String newOrder() {
        return newOrder("");
    }

    public static String newOrder(String remark) {
        return newOrder("1", "101", "1", remark);
    }

    /** A new unpaid order: number × the goods' spec to the default address, on the first slot. */
    public static String newOrder(String goods, String attr, String number, String remark) {
        JsonObject quote = data("Flow/directConfirmOrder", "m_id", "1", "goods_id", goods, "number", number, "attr_id", attr,
                "station_id", "1", "adr_id", "1", "address_id", "");
        return data("Flow/submitOrder_direct", "m_id", "1", "station_id", "1", "remark", remark, "number", number, "goods_id", goods,
                "attr_id", attr, "date", "", "time_area", firstSlot(quote), "adr_id", "1").get("order_id").getAsString();
    }

    /** The first delivery slot of an order's quote. */
    public static String firstSlot(JsonObject quote) {
        return quote.getAsJsonArray("send_time_area").get(0).getAsJsonObject().getAsJsonArray("time").get(0)
                .getAsJsonObject().get("time_area").getAsString();
    }

    /** Pays the order by balance, as PayAty does: status 2. */
    public static String pay(String id) {
        data("Flow/doPay", "m_id", "1", "order_id", id, "payment", "3", "pay_pass", "123456");
        data("Flow/appCallback", "m_id", "1", "order_id", id);
        return id;
    }

    /** An order paid by balance and received: status 4. */
    public static String receivedOrder() {
        String id = pay(newOrder());
        data("OrderInfo/signFor", "m_id", "1", "order_id", id);
        return id;
    }

    public static JsonObject order(String id) {
        return data("OrderInfo/orderDetail", "m_id", "1", "order_id", id);
    }
}
