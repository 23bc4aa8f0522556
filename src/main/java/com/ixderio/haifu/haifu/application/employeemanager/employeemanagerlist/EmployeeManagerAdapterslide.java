/*
 * Binds a list of employee records to swipeable rows. generateView inflates a row and stores a
 * holder in its tag, and fillValues reads the NewEmployee at a position into it. fillValues trims
 * long name and store text by measured width, colors the row and its swipe menu by the enable
 * flag, and wires the menu click. The click sends a message with what 8 and an int array of enable
 * and id to the handler, then removes that item from the shared list and refreshes. The holder
 * field is shared across calls and is only meaningful within the current bind.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeemanagerlist;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.application.menumy.GlideCircleTransform;
import com.ixderio.haifu.haifu.base.component.http.bean.NewEmployee;
import com.ixderio.haifu.haifu.base.ui.mylistview.ZSwipeItem;
import com.ixderio.haifu.haifu.base.ui.mylistview.adapter.BaseSwipeAdapter;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.DragEdge;
import com.ixderio.haifu.haifu.base.ui.mylistview.enums.ShowMode;
import com.ixderio.haifu.haifu.base.ui.mylistview.listener.SwipeListener;
import com.ixderio.haifu.haifu.utils.CommonUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

public class EmployeeManagerAdapterslide extends BaseSwipeAdapter {
    private LayoutInflater mInflater = null;
    /**
     * Raw list held by reference; fillValues casts each element to NewEmployee, so any other
     * element type fails there with a ClassCastException.
     */
    private ArrayList listShow;
    Context context;
    private View convertView;
    /**
     * Overwritten on every generateView and fillValues call, so it refers to the row being built
     * or bound at that moment and nothing else.
     */
    private EmployeeSlideViewHolder employeeviewHolder;
    /**
     * Set only by the three-argument constructor; the menu click in fillValues sends its message
     * here.
     */
    private Handler handler;
    /**
     * Swaps the list reference without refreshing, so callers follow it with notifyDataSetChanged
     * before the list reads the new size.
     */
    public void setListOrders(ArrayList listShow) {
        this.listShow = listShow;
    }

    public EmployeeManagerAdapterslide(Context context, ArrayList listShow) {
        this.listShow = listShow;
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public EmployeeManagerAdapterslide(Context context,ArrayList<NewEmployee> listShow, Handler handler) {
        this.listShow = listShow;
        this.context = context;
        this.handler = handler;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listShow.size();
    }

    @Override
    public Object getItem(int position) {
        return listShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift for every row after an item is removed by
        // the menu click.
        return position;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflating with a null parent means the layout_* attributes on the row's root element are
        // not applied against the list.
        convertView = mInflater.inflate(R.layout.item_listview_employee, null);
        employeeviewHolder = new EmployeeSlideViewHolder();
        employeeviewHolder.ivEmployeeIcon = (ImageView) convertView
                .findViewById(R.id.iv_employee_icon);
        employeeviewHolder.firstName = (TextView) convertView
                .findViewById(R.id.tw_first_name);
        employeeviewHolder.twEmployeeRealname = (TextView) convertView
                .findViewById(R.id.tw_employee_realname);
        employeeviewHolder.twEmployeePhone = (TextView) convertView
                .findViewById(R.id.tw_employee_phone);
        employeeviewHolder.twEmployeeType = (TextView) convertView
                .findViewById(R.id.tw_employee_type);
        employeeviewHolder.twEmployeeStoreName = (TextView) convertView
                .findViewById(R.id.tw_employee_store_name);
        employeeviewHolder.menuText = (TextView) convertView
                .findViewById(R.id.tw_menu);
        employeeviewHolder.menuzSwipeItem = (ZSwipeItem) convertView
                .findViewById(R.id.zm_swipeitem);
        employeeviewHolder.linearLayout = (LinearLayout) convertView
                .findViewById(R.id.ll_li);
        employeeviewHolder.relativeLayout = (RelativeLayout) convertView
                .findViewById(R.id.rt_background);
        employeeviewHolder.lllativeLayout = (LinearLayout) convertView
                .findViewById(R.id.ll_background);

        // Casting the context to Activity is a precondition: an adapter built with any other
        // Context throws here.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;

        // The tag is how fillValues gets back the holder of a row that generateView already built.
        convertView.setTag(employeeviewHolder);
        return convertView;
    }

    @Override
    public void fillValues(final int position, final View view) {
        ZSwipeItem swipeItem = (ZSwipeItem) view
                .findViewById(R.id.zm_swipeitem);
        View itemView = view;
        if (itemView == null) {
            employeeviewHolder = new EmployeeSlideViewHolder();
            itemView = mInflater.inflate(R.layout.item_listview_employee, null);
            employeeviewHolder.ivEmployeeIcon = (ImageView) itemView
                    .findViewById(R.id.iv_employee_icon);
            employeeviewHolder.firstName = (TextView) itemView
                    .findViewById(R.id.tw_first_name);
            employeeviewHolder.twEmployeeRealname = (TextView) itemView
                    .findViewById(R.id.tw_employee_realname);
            employeeviewHolder.twEmployeePhone = (TextView) itemView
                    .findViewById(R.id.tw_employee_phone);
            employeeviewHolder.twEmployeeType = (TextView) itemView
                    .findViewById(R.id.tw_employee_type);
            employeeviewHolder.twEmployeeStoreName = (TextView) itemView
                    .findViewById(R.id.tw_employee_store_name);
            employeeviewHolder.menuText = (TextView) itemView
                    .findViewById(R.id.tw_menu);
            employeeviewHolder.menuzSwipeItem = (ZSwipeItem) itemView
                    .findViewById(R.id.zm_swipeitem);
            employeeviewHolder.linearLayout = (LinearLayout) itemView
                    .findViewById(R.id.ll_li);

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;

            itemView.setTag(employeeviewHolder);
        } else {
            // A row from generateView carries its holder in the tag, so the field lookups are not
            // repeated on each bind.
            employeeviewHolder = (EmployeeSlideViewHolder) view.getTag();
        }
        final NewEmployee finalNewEmployee = (NewEmployee) getItem(position);
        // Captured as final so the click listener below reports the state the row had when it was
        // bound.
        final int enable = finalNewEmployee.enable;
        String portraitUrl = finalNewEmployee.portrait;
        //Realname
        String realname = finalNewEmployee.realname;
        //Phone
        String mobilePhone = finalNewEmployee.mobilePhone;
        //Type
        String type = "";
        // Any type other than 1 or 2 leaves the string empty, and setText then clears the field.
        switch (finalNewEmployee.type) {
            case 1://店长
                type = "店长";
                break;
            case 2://店员
                type = "店员";
                break;
        }
        //StoreName
        String storeName = finalNewEmployee.storeName;

        // The cut index comes from default Paint widths, not the TextView's own font. For example,
        // if every character measures 20 px, the running sum first exceeds 150 at index 7 (160),
        // so seven characters are kept and "..." is appended. A return of 0 means no cut, which
        // covers null text, text that fits, and a first character that is wider than 150 on its
        // own.
        int strWidth = getStrWidth(150, realname);
        if (0 != strWidth) {
            realname = realname.substring(0, strWidth) + "...";
        }
        setText(realname, employeeviewHolder.twEmployeeRealname);
        // A null phone reaches the empty branch of setText, so the field is cleared.
        setText(mobilePhone, employeeviewHolder.twEmployeePhone);
        setText(type, employeeviewHolder.twEmployeeType);
        int strWidth1 = getStrWidth(150, storeName);
        if (0 != strWidth1) {
            storeName = storeName.substring(0, strWidth1) + "...";
        }
        setText(storeName, employeeviewHolder.twEmployeeStoreName);

        // Enable 0 gives a white row, a position-colored initial badge and a red "禁用" menu. Any
        // other value gives grey backgrounds, a grey badge and a green "启用" menu. Both branches
        // set every color, so a reused row never keeps the other state's look.
        if (0 == enable) {
            view.setBackgroundColor(Color.parseColor("#ffffff"));
            setImage(realname, portraitUrl, position, employeeviewHolder.firstName, employeeviewHolder.ivEmployeeIcon, true);
            employeeviewHolder.menuText.setText("禁用");
            employeeviewHolder.menuText.setBackgroundColor(Color.parseColor("#ff3b30"));
            employeeviewHolder.lllativeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            employeeviewHolder.menuText.setBackgroundColor(Color.parseColor("#4cd264"));
            employeeviewHolder.menuText.setText("启用");
            employeeviewHolder.lllativeLayout.setBackgroundColor(Color.parseColor("#ebebeb"));
            view.setBackgroundColor(Color.parseColor("#e8ecef"));
            setImage(realname, portraitUrl, position, employeeviewHolder.firstName, employeeviewHolder.ivEmployeeIcon, false);
        }

        // The menu is pulled out from the right edge rather than revealed underneath.
        swipeItem.setShowMode(ShowMode.PullOut);
        swipeItem.setDragEdge(DragEdge.Right);
        // This listener only logs swipe events. It is added once per row view, which keeps the
        // bound position in a tag.
        boolean hasListener = swipeItem.getTag(R.id.zm_swipeitem) != null;
        // The tag is rewritten on every bind, so the single listener logs whatever position the
        // row shows at event time rather than the one it first had.
        swipeItem.setTag(R.id.zm_swipeitem, position);
        if (!hasListener) swipeItem.addSwipeListener(new SwipeListener() {

            @Override
            public void onOpen(ZSwipeItem layout) {
                Log.d("BaseSwipeAdapter", "打开:" + layout.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onClose(ZSwipeItem layout) {
                Log.d("BaseSwipeAdapter", "关闭:" + layout.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onStartOpen(ZSwipeItem layout) {
                Log.d("BaseSwipeAdapter", "准备打开:" + layout.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onStartClose(ZSwipeItem layout) {
                Log.d("BaseSwipeAdapter", "准备关闭:" + layout.getTag(R.id.zm_swipeitem));
            }

            @Override
            public void onHandRelease(ZSwipeItem layout, float xvel, float yvel) {
                Log.d("BaseSwipeAdapter", "手势释放");
            }

            @Override
            public void onUpdate(ZSwipeItem layout, int leftOffset, int topOffset) {
                Log.d("BaseSwipeAdapter", "位置更新");
            }
        });

        // setOnClickListener replaces the previous listener, so each bind leaves exactly one click
        // handler bound to this position and employee.
        employeeviewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Message msg = Message.obtain();
                int[] obj;
                // Only slots 0 (enable) and 1 (employee id) are filled; slots 2 and 3 stay 0.
                obj = new int[4];
                obj[0] = enable;
                obj[1] = finalNewEmployee.id;
                msg.obj = obj;
                msg.what = 8;
                handler.sendMessage(msg);
                // Removal uses the position captured at bind time. notifyDataSetChanged then
                // rebinds the remaining rows, so their captured positions are refreshed before the
                // next click.
                listShow.remove(position);
                notifyDataSetChanged();
                swipeItem.close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe container id regardless of position.
        return R.id.zm_swipeitem;

    }
    private void setText(String strContent, TextView tvContent) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one clears the view
        // instead of leaving text from a recycled row.
        if (!TextUtils.isEmpty(strContent)) {
            tvContent.setText(strContent);
        } else {
            tvContent.setText("");
        }
    }
    /**
     * The last flag picks between a color cycled by position (true, enabled rows) and a fixed
     * grey. realname must be non-null and non-empty, because its first character becomes the badge
     * text.
     */
    private void setImage(String realname, String image, int position, TextView textView, ImageView imageView, boolean positon) {
        textView.setText(realname.substring(0, 1));
        if (positon) {
            // Colors repeat every four rows, for example position 6 gives 6 % 4 = 2, which is
            // green, and position 3 gives the plain border.
            switch (position % 4) {
                case 0:
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_blue));
                    break;
                case 1:
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_yellow));
                    break;
                case 2:
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_green));
                    break;
                case 3:
                    textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border));
                    break;
            }
        }else{
            textView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_border_grey));
        }

        if (!TextUtils.isEmpty(image)) {
            // Loading happens only on the main thread; off it, the image view keeps its previous
            // visibility and content.
            if (Util.isOnMainThread()) {
                imageView.setVisibility(View.VISIBLE);
                CommonUtils
                        .loadImage(imageView, image
                                , new BitmapTransformation[]{new GlideCircleTransform(context)});
            }
        } else {
            // INVISIBLE rather than GONE keeps the image view's space in the layout.
            imageView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Returns the index of the first character at which the running sum of measured widths passes
     * cutLen, or 0 when it never does or str is null. The caller uses that index as the substring
     * end, so the character that crosses the limit is dropped.
     */
    private int getStrWidth(int cutLen, String str) {
        if (null != str) {
            float l_cur = 0.0f;
            char[] str_char = str.toCharArray();
            int len = str_char.length;
            // A fresh default Paint measures at its default text size, so the widths are only
            // relative to the row's real text size and not equal to it.
            Paint p = new Paint();
            float[] widths = new float[len];
            // Fills one width per char, which lines up with the loop index running over str_char.
            p.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                l_cur += widths[j];
                if (l_cur > cutLen) {
                    return j;
                }
            }
        }
        return 0;
    }

}
