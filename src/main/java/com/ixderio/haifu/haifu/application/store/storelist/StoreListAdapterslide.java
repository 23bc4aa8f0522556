/*
 * Binds a list of Store records to swipeable rows whose revealed action area enables or disables a
 * store. generateView inflates a row and stores a StoreSlideViewHolder as the view's tag.
 * fillValues must run on that same view because it reads the holder back from the tag. fillValues
 * writes the shortened name, store number, phone and an enable-dependent style, then wires the
 * action area. A tap there sends message 8 with the flag and id to the handler, drops the row from
 * the list and refreshes. The holder field is shared, so it only reflects the row handled last.
 */
package com.ixderio.haifu.haifu.application.store.storelist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.modle.Store;
import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;
import com.ixderio.haifu.haifu.base.ui.mylistview.adapter.BaseSwipeAdapter;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.DragEdge;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.ShowMode;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

public class StoreListAdapterslide extends BaseSwipeAdapter {
    private LayoutInflater mInflater = null;
     Context context;
    /**
     * Reassigned by every generateView and fillValues call, so it points at whichever row was
     * inflated or bound most recently, not at a fixed row.
     */
    private StoreSlideViewHolder storeviewHolderSlide;
    /**
     * Raw list: fillValues casts each element to Store, so every element must be a Store. The
     * click handler in fillValues removes entries from this same list.
     */
    private ArrayList listStore;
    private View convertView;
    /**
     * Assigned only by the three-argument constructor; the click path in fillValues sends its
     * messages here.
     */
    private Handler handler;

    public StoreListAdapterslide(Context context, ArrayList listStore) {
        this.listStore = listStore;
        this.context = context;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StoreListAdapterslide(Context context, ArrayList<Store> listStore, Handler handler) {
        this.listStore = listStore;
        this.context = context;
        this.handler = handler;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Swaps the backing list reference without calling notifyDataSetChanged, so the caller has to
     * refresh the adapter for rows to change.
     */
    public void setListOrders(ArrayList listStore) {
        this.listStore = listStore;
    }


    public int getCount() {
        return listStore.size();
    }


    @Override
    public Object getItem(int position) {
        return listStore.get(position);
    }


    /**
     * The row position doubles as the id, so the ids of later rows shift by one whenever
     * fillValues' click handler removes an earlier row.
     */
    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    /**
     * Returns the swipe container's id for every position; fillValues looks the container up by
     * this same id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.zm_swipeitem;
    }


    /**
     * Inflates a row without attaching it to the parent and caches its child views in a new holder
     * set as the row's tag, which fillValues reads back.
     */
    @Override
    public View generateView(int position, ViewGroup arg1) {
        convertView = mInflater.inflate(R.layout.item_listview, arg1, false);
        storeviewHolderSlide = new StoreSlideViewHolder();
        storeviewHolderSlide.templateStyleImageView = (ImageView) convertView
                .findViewById(R.id.iv_qrcode_num);
        storeviewHolderSlide.qrNameText = (TextView) convertView
                .findViewById(R.id.qrcode_name);
        storeviewHolderSlide.amountText = (TextView) convertView.findViewById(R.id.tv_qrcode_amount);
        storeviewHolderSlide.realNameText = (TextView) convertView
                .findViewById(R.id.realname);
        storeviewHolderSlide.storeNameText = (TextView) convertView
                .findViewById(R.id.store_name);
        storeviewHolderSlide.menuText = (TextView) convertView
                .findViewById(R.id.tw_menu);

        storeviewHolderSlide.menuzSwipeItem = (ZSwipeItem) convertView.findViewById(R.id.zm_swipeitem);
        storeviewHolderSlide.linearLayout = (LinearLayout) convertView.findViewById(R.id.ll_li);
        storeviewHolderSlide.llBackgroundColor = (LinearLayout)convertView.findViewById(R.id.ll_background_color);

         // Keeps the store name on one line; fillValues also shortens long names with an ellipsis
         // using getStrWidth.
         storeviewHolderSlide.qrNameText.setSingleLine();

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int  widthPixels= dm.widthPixels;

        convertView.setTag(storeviewHolderSlide);
        return convertView;
    }

    /**
     * Binds the store at position to a view made by generateView, taking every widget except the
     * swipe container from the view's tag holder.
     */
    @Override
    public void fillValues(final int position, final View view) {
        final ZSwipeItem swipeItem = (ZSwipeItem) view.findViewById(R.id.zm_swipeitem);
        storeviewHolderSlide = (StoreSlideViewHolder) view.getTag();
        final int enable;
        String qrCodeName;
        String amount;
        String mobilePhone;
        // getItem returns an Object from the raw list, so this cast fails if the list holds
        // anything other than Store.
        final Store finalQrCode = (Store) getItem(position);

        qrCodeName = finalQrCode.getStoreName();
        amount = finalQrCode.getStoreNo();
        mobilePhone = finalQrCode.getMobilePhone();
        // A missing phone clears the field so a recycled row does not keep the previous store's
        // number.
        if (mobilePhone != null) {
            storeviewHolderSlide.storeNameText.setText(mobilePhone);
        } else {
            storeviewHolderSlide.storeNameText.setText("");
        }
        enable = finalQrCode.getEnable();

        // getStrWidth returns a cut index, or 0 for no cut. Example: if each character measures 20
        // px, the total first passes 150 at index 7 (160 px), so the first 7 characters (140 px)
        // are kept and "..." is appended.
        if (qrCodeName != null) {
            int i = getStrWidth(qrCodeName);
            if (i != 0) {
                qrCodeName = qrCodeName.substring(0, i) + "...";
            }
        }
        // A null name or store number skips the update, leaving whatever text the recycled view
        // already showed.
        if (qrCodeName != null) {
            storeviewHolderSlide.qrNameText.setText(qrCodeName);
        }
        if (amount != null) {
            String storenum = "门店编号：" + amount;
            storeviewHolderSlide.amountText.setText(storenum);
        }
        // Flag 0 gets the white row whose action offers "禁用" on red; any other value gets the grey
        // row offering "启用" on green. The label, text colour, action colour, inner background and
        // icon are set in both branches so a recycled row does not keep the other state's look.
        if (enable == 0) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));//白色
            // Cycles four icons by position: positions 0, 4 and 8 use icon4, and position 5 uses
            // icon3 because 5 % 4 = 1.
            switch (position  % 4) {
                case 0:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap.store_icon4);
                    break;
                case 1:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap.store_icon3);
                    break;
                case 2:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap.store_icon2);
                    break;
                case 3:
                    storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap.store_icon1);
                    break;
            }
            storeviewHolderSlide.menuText.setText("禁用");
            storeviewHolderSlide.realNameText.setText("启用");
            storeviewHolderSlide.realNameText.setTextColor(Color.parseColor("#333333"));
            storeviewHolderSlide.llBackgroundColor.setBackgroundColor(Color.parseColor("#ffffff"));
            storeviewHolderSlide.menuText.setBackgroundColor(Color.parseColor("#ff3b30"));//红色
        } else {
            storeviewHolderSlide.realNameText.setText("禁用");
            storeviewHolderSlide.realNameText.setTextColor(Color.parseColor("#999999")); //灰色
            storeviewHolderSlide.menuText.setBackgroundColor(Color.parseColor("#4cd264")); //绿色
            storeviewHolderSlide.menuText.setText("启用");
            storeviewHolderSlide.llBackgroundColor.setBackgroundColor(Color.parseColor("#ebebeb")); //灰色
            // Disabled rows get icon5 regardless of position; a non-empty store logo is still
            // loaded into the same view afterwards.
            storeviewHolderSlide.templateStyleImageView.setImageResource(R.mipmap.store_icon5);
        }

        String storeIcon = finalQrCode.getStoreLogo();

        // Only a non-empty logo URL is passed to loadImage, with a circle transform, after the
        // fallback icon was set; without one the fallback icon stays.
        if (storeIcon != null && !"".equals(storeIcon)) {
            CommonUtils.loadImage(storeviewHolderSlide.templateStyleImageView, storeIcon,
                    new BitmapTransformation[]{new GlideCircleTransform(context)});
        }
        // Reveals the action area by pulling from the right edge, reapplied on every bind.
        swipeItem.setShowMode(ShowMode.PullOut);
        swipeItem.setDragEdge(DragEdge.Right);
        // The tag under zm_swipeitem both marks that a listener is attached and holds the current
        // position. Recycled rows keep their listener, so it is added once per view, while the tag
        // still updates so the logs name the row now bound.
        boolean hasListener = swipeItem.getTag(R.id.zm_swipeitem) != null;
        swipeItem.setTag(R.id.zm_swipeitem, position);
        if (!hasListener) swipeItem.addSwipeListener(new SwipeListener() {

            @Override
            public void onStartOpen(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "准备打开:" + swipeItem.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onStartClose(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "准备关闭:" + swipeItem.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onOpen(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "打开:" + swipeItem.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onHandRelease(ZSwipeItem swipeItem, float xVelocity,
                                      float yVelocity) {
                Log.d("BaseSwipeAdapter", "手势释放");
            }

            @Override
            public void onClose(ZSwipeItem swipeItem) {
                Log.d("BaseSwipeAdapter", "关闭:" + swipeItem.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onUpdate(ZSwipeItem swipeItem, int leftOffset,
                                 int topOffset) {
                Log.d("BaseSwipeAdapter", "位置更新");
            }
        });
        // setOnClickListener replaces the previous listener on each bind, so the captured
        // position, flag and store belong to the current binding.
        storeviewHolderSlide.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Message message = Message.obtain();
                // Payload is {flag, store id, 0, 0} under what 8; the flag is the value read when
                // the row was bound.
                message.obj = new int[]{enable, finalQrCode.getId(), 0, 0};
                message.what = 8;
                handler.sendMessage(message);
                // Removes the row locally right after sending, without waiting for the handler,
                // then refreshes the list and closes the swipe; the position is the one captured
                // at bind time.
                listStore.remove(position);
                notifyDataSetChanged();
                swipeItem.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Measures the text with a new default Paint rather than the TextView's paint. Returns the
     * index of the first character at which the running width exceeds 150 px, or 0 when it never
     * does.
     */
    private int getStrWidth(String trim) {
        int number = trim.length();
        Paint paint = new Paint();
        float[] sum = new float[number];
        paint.getTextWidths(trim, sum);
        int x = 0;
        float acctual = 0;
        for (; x < number; x++) {
            acctual += sum[x];
            if (acctual > 150) {
                return x;
            }
        }
        // 0 also comes back for an empty string and when the first character alone exceeds 150, so
        // both cases leave the name untruncated.
        return 0;
    }

}
