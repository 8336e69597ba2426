/*
 * Fills an address row holder's six TextView fields and its vOccupy view from the row passed in,
 * and nulls all seven on unbind. Unlike the activity binders, it has only the two-argument
 * constructor, because a row's views come from the inflated item view rather than a window.
 */
package com.milatec.roundfruit.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.milatec.roundfruit.R;

public class AddressListAty$AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAty.AddressAdapter.ViewHolder target;

  @UiThread
  public AddressListAty$AddressAdapter$ViewHolder_ViewBinding(AddressListAty.AddressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws, naming the field, if the id is missing from the row layout or the
    // view has a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.listitem_address_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.listitem_address_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.listitem_address, "field 'tvAddress'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.listitem_address_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.listitem_address_delete, "field 'tvDelete'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.listitem_address_default, "field 'tvDefault'", TextView.class);
    // vOccupy is looked up as a plain View, so no type check is made on it.
    target.vOccupy = Utils.findRequiredView(source, R.id.listitem_address_occupy, "field 'vOccupy'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAty.AddressAdapter.ViewHolder target = this.target;
    // Calling unbind twice on the same holder binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvEdit = null;
    target.tvDelete = null;
    target.tvDefault = null;
    target.vOccupy = null;
  }
}
