package com.milatec.roundfruit.ui;

import static com.milatec.roundfruit.ui.ShopSteps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.milatec.roundfruit.AppTest;
import com.milatec.roundfruit.R;
import com.milatec.roundfruit.bean.AddressBean;
import com.milatec.roundfruit.ui.mine.AddressListAty;
import com.milatec.roundfruit.ui.mine.MapAty;
import com.milatec.roundfruit.ui.mine.edit.EditAddressAty;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AddressAndCommentsTest extends AppTest {

    @Before
    public void logIn() {
        login();
    }

    private static JsonArray addresses() {
        return data("Center/addresses", "m_id", "1").getAsJsonArray("list");
    }

    @Test
    public void addAddressFromTheListWithAPlacePickedOnTheMap() {
        AddressListAty list = Robolectric.buildActivity(AddressListAty.class, new Intent().putExtra("type", "d")).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_add);
        EditAddressAty aty = next(EditAddressAty.class);
        assertEquals("添加地址", aty.getTitle().toString());
        aty.findViewById(R.id.edit_address_save).performClick();
        assertEquals("请填写联系人", toast());

        ((EditText) aty.findViewById(R.id.edit_address_contacts)).setText("李四");
        ((EditText) aty.findViewById(R.id.edit_address_mobile)).setText("13700000000");
        aty.findViewById(R.id.edit_address_place).performClick();
        Intent map = shadowOf(aty).getNextStartedActivityForResult().intent;
        assertEquals(MapAty.class.getName(), map.getComponent().getClassName());
        shadowOf(aty).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("address", "南山区南海大道3688号")
                .putExtra("place", "深圳大学").putExtra("area", "南山区").putExtra("city", "深圳市").putExtra("province", "广东省")
                .putExtra("longitude", "113.936").putExtra("latitude", "22.536"));
        EditText detail = aty.findViewById(R.id.edit_address_detail);
        assertEquals("南山区南海大道3688号深圳大学", detail.getText().toString());
        detail.append("3号楼");
        aty.findViewById(R.id.edit_address_save).performClick();
        waitFor("the screen to close", aty::isFinishing);
        JsonObject added = addresses().get(1).getAsJsonObject();
        assertEquals("李四", added.get("contacts").getAsString());
        assertEquals("南山区南海大道3688号深圳大学3号楼", added.get("address").getAsString());
        assertEquals("广东省", added.get("province").getAsString());
    }

    @Test
    public void editAddressKeepsThePlace() {
        AddressBean bean = new Gson().fromJson(addresses().get(0), AddressBean.class);
        Intent intent = new Intent().putExtra("type", "edit").putExtra("d154asfasg", "编辑地址").putExtra("data", bean);
        EditAddressAty aty = Robolectric.buildActivity(EditAddressAty.class, intent).setup().get();
        assertEquals("深圳市南山区科兴科学园", ((TextView) aty.findViewById(R.id.edit_address_place)).getText().toString());
        ((EditText) aty.findViewById(R.id.edit_address_contacts)).setText("王大明");
        aty.findViewById(R.id.edit_address_save).performClick();
        waitFor("the screen to close", aty::isFinishing);
        JsonObject a = addresses().get(0).getAsJsonObject();
        assertEquals("王大明", a.get("contacts").getAsString());
        assertEquals("科兴科学园", a.get("place").getAsString());
        assertEquals("1", a.get("is_default").getAsString());
    }
}
