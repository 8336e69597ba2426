// Stand-in for cn.zero.android.common.view.banner.holder.CBViewHolderCreator (outside library, not served).
package cn.zero.android.common.view.banner.holder;

/** Called once for every banner page made. */
public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
