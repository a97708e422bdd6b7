/*
 * Shows the stored message templates in two list views that read one shared list of JSON objects:
 * a pull-to-refresh list and a drag-to-sort list. LoadTemplatesTask reads every template from
 * MessageTemplateDao on a background thread, refills that list in place and notifies both
 * adapters. Each row is drawn either as plain text with optional colour spans or as a QQ-style
 * layout whose {{DATA}} slots are filled from the comma-separated "sms" value. The order left by
 * dragging is saved as descending sort_index values when back is pressed. A template returned by
 * the add screen is passed straight back to this activity's caller.
 */
package com.Dornemex.Express.fragment.notifice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Dornemex.Express.R;
import com.Dornemex.Express.activity.BaseActivity;
import com.Dornemex.Express.database.template.MessageTemplateDao;
import com.Dornemex.Express.fragment.notifice.template.QQTemplateView;
import com.Dornemex.Express.init.AppInitializer;
import com.eltara.text.StringUtils;
import com.Dornemex.Express.widget.dslv.DragSortController;
import com.Dornemex.Express.widget.dslv.DragSortListView;
import com.Dornemex.Express.widget.zrclistview.LogoRefreshHeader;
import com.Dornemex.Express.widget.zrclistview.ZrcListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 短信模板列表
 */
public class ActivityMessageTemplates extends BaseActivity {
    /**
     * Request codes that onActivityResult tells apart: the add result may end this screen, while
     * the edit result only triggers a reload.
     */
    private static final int REQUEST_ADD_TEMPLATE = 101;
    private static final int REQUEST_EDIT_TEMPLATE = 102;
    /**
     * Values of a template's "type" field, which the adapters return as view types, so
     * getViewTypeCount of 2 requires every type to be 0 or 1.
     */
    private final static int TYPE_TEXT = 0;
    private final static int TYPE_QQ = 1;
    /**
     * Static and only read in the code shown here; while it is 0, onCreate and onActivityResult
     * run their loading steps.
     */
    private static int needReload = 0;
    private Handler handler = null;
    public int selectedIndex = 0;
    public boolean isEditing = false;
    public int pageIndex = 1;
    public boolean hasHeader = true;
    public boolean enableRemove = true;
    DragSortListView dragListView;
    ZrcListView zrcListView;
    DragModelAdapter dragAdapter = null;
    ZrcModelAdapter zrcAdapter = null;
    /**
     * The single list behind both adapters, which read this field directly and ignore their
     * constructor argument. The list is cleared and refilled, never replaced, so both adapters
     * keep seeing current data.
     */
    List<JSONObject> templates;
    private DragSortController floatManager;
    ProgressDialog progressDialog;

    /**
     * The drop and remove listeners receive this activity so they can work on the shared templates
     * list and the adapters.
     */
    private DragSortListView.DropListener dropListener = new TemplateDropListener(this);


    private DragSortListView.RemoveListener removeListener = new TemplateRemoveListener(this);
    private ImageView logoView;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, before any view wiring, so that any callback which posts to it finds it
        // set.
        handler = new TemplatesHandler(this);

        setContentView(R.layout.layout_message_model_list);
        initWindowStyle();
        dragListView = (DragSortListView) findViewById(R.id.dslv_list);
        // Must exist before the adapters are built below, because their getCount and getItem read
        // this field on the first layout pass.
        templates = new ArrayList<>();

        zrcListView = (ZrcListView) findViewById(R.id.lv_zrc);
        LogoRefreshHeader logoHeader = new LogoRefreshHeader(this);
        logoHeader.setPrimaryColor(0xff0066aa);
        logoHeader.setSecondaryColor(0xff33bbee);
        logoHeader.setLogo(R.drawable.img_logo);
        zrcListView.setHeadable(logoHeader);
        zrcListView.setItemAnimForTopIn(R.anim.topitem_in);
        zrcListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        zrcListView.setOnRefreshStartListener(new TemplatesRefreshListener(this));

        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btn_add).setOnClickListener(new AddClickListener(this));
        findViewById(R.id.btn_edit).setOnClickListener(new EditClickListener(this));
        findViewById(R.id.btn_tips).setOnClickListener(new TipsClickListener(this));
        // The tag holds an integer state for the edit button; it starts at 0, and the click
        // listener attached above is the one that works with it.
        findViewById(R.id.btn_edit).setTag(0);

        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_search_bar, null);
        headerView.findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this));
        View tipsView = LayoutInflater.from(this).inflate(R.layout.layout_qq_template_remind, null);
        tipsView.setOnClickListener(new QqRemindClickListener(this));
        zrcListView.c(headerView);
        zrcListView.c(tipsView);
        zrcListView.setHeaderDividersEnabled(false);

        floatManager = createFloatManager(dragListView);
        dragListView.setFloatViewManager(floatManager);
        dragListView.setHeaderDividersEnabled(true);


        // The controller is both the float view manager and the touch listener, so the touch
        // events it sees are the same ones it uses to decide when a drag starts.
        dragListView.setOnTouchListener(floatManager);
        dragListView.setDropListener(dropListener);
        dragListView.setRemoveListener(removeListener);
        floatManager.b(false);
        dragListView.setDragEnabled(true);


        // Both adapters wrap the same list, so a change to the data shows in whichever list view
        // is visible once that adapter is notified.
        dragAdapter = new DragModelAdapter(templates);
        dragListView.setAdapter(dragAdapter);
        zrcAdapter = new ZrcModelAdapter(templates);
        zrcListView.setAdapter(zrcAdapter);
        if (needReload == 0) {
            zrcListView.r();//加载数据
        }

    }

    /**
     * 记录手动拖动排序的模板
     */
    final void saveSortOrder() {
        // Writes sort_index so the first row gets the highest value: with 3 templates, rows 0, 1
        // and 2 get 2, 1 and 0. A template is written to the database only when its stored index
        // differs, so an unchanged order costs no writes.
        if (templates != null) {
            for (int i = 0; i < templates.size(); i++) {
                JSONObject template = templates.get(i);
                // getLong throws when sort_index is missing or not numeric; the empty catch then
                // skips that template and the loop moves on to the next.
                try {
                    if (template.getLong("sort_index") != templates.size() - 1 - i) {
                        template.put("sort_index", templates.size() - 1 - i);
                        MessageTemplateDao.update(this, template);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 显示删除确认对话框
     */
    void showDeleteConfirm(int index) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog_2, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView tvTips = (TextView) dialogView.findViewById(R.id.tv_tips);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.btn_ok);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.btn_cancel);
        // The btn_ok view carries the cancel text and the cancel listener, while btn_cancel
        // carries the confirm text and the listener that deletes at index.
        tvConfirm.setText(R.string.operation_cancel);
        tvCancel.setText(R.string.btn_confirm);
        tvContent.setText("确定删除吗？");
        tvTips.setVisibility(View.GONE);
        tvConfirm.setOnClickListener(new DeleteCancelClickListener(this, dialog));
        tvCancel.setOnClickListener(new DeleteConfirmClickListener(this, dialog, index));

        // Touching outside does not close the dialog, so it ends only through one of its two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Shown in place of the delete dialog; its single button only dismisses it, through a listener
     * that holds this dialog.
     */
    void showInUseWarning() {
        View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_dialog_confirm, null);
        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.btn_ok);
        tvConfirm.setText(R.string.tv_i_know);
        tvContent.setText("正在使用的模板，不能删除");
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        tvConfirm.setOnClickListener(new InUseDismissClickListener(this, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * colors is a JSON array of objects with color, start and end. Each entry paints text[start,
     * end) in that colour, and a missing key reads as 0. For example
     * [{"color":-65536,"start":0,"end":4}] paints the first four characters.
     */
    void applyColorSpans(TextView tvSms, String colors, String text) {
        if (StringUtils.isEmpty(colors)) {
            tvSms.setText(text);
            return;
        }
        // A bad JSON string, or a span range that does not fit the text, throws inside this block;
        // the catch then shows the text without colours, so a row never stays blank.
        try {
            JSONArray colorArray = new JSONArray(colors);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            for (int i = 0; i < colorArray.length(); i++) {
                JSONObject item = colorArray.getJSONObject(i);
                int color = item.optInt("color");
                int start = item.optInt("start");
                int end = item.optInt("end");
                ssb.setSpan(new ForegroundColorSpan(color), start, end, 0x11);
            }
            tvSms.setText(ssb);
        } catch (Exception e) {
            tvSms.setText(text);
        }
    }

    /**
     * Builds or reuses a plain-text row for the refresh list. The holder stored in the view's tag
     * saves findViewById calls when a row is recycled.
     */
    private View getModelView(int position, View convertView, ViewGroup parent, JSONObject item, boolean showHandler) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this).inflate(R.layout.layout_message_model_item, null);
            viewHolder.contentView = ((TextView) convertView.findViewById(R.id.tv_model_content));
            viewHolder.checkView = ((TextView) convertView.findViewById(R.id.tv_check));
            viewHolder.dragHandle = ((ImageView) convertView.findViewById(R.id.drag_handle));
            viewHolder.deleteButton = ((TextView) convertView.findViewById(R.id.btn_delete));
            viewHolder.editButton = ((TextView) convertView.findViewById(R.id.btn_et));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows may come from either state, so the handle's visibility is set on every
        // bind rather than only when the row is inflated.
        if (showHandler) {
            viewHolder.dragHandle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dragHandle.setVisibility(View.GONE);
        }
        convertView.setBackgroundColor(getResources().getColor(R.color.white));
        // Level 0 marks a normal row, while the float view built for dragging sets the same
        // background to level 10000.
        convertView.getBackground().setLevel(0);

        String colors = item.optString("color");
        String sms = item.optString("sms");
        applyColorSpans(viewHolder.contentView, colors, sms);

        if (item.optBoolean("check", false)) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkView.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind because a recycled view can move to a new position,
        // and a stale listener would act on the wrong template.
        viewHolder.deleteButton.setOnClickListener(new ModelDeleteClickListener(this, position));
        viewHolder.editButton.setOnClickListener(new ModelEditClickListener(this, position));
        convertView.setOnClickListener(new ModelItemClickListener(this, position));
        return convertView;
    }

    /**
     * Builds a QQ-style row. Each line of "tcontent" becomes one QQTemplateView, and each line
     * holding {{DATA}} takes the next comma-separated value from "sms" in order. For example,
     * tcontent "Name:{{DATA}}\nCode:{{DATA}}\nThanks" with sms "Ann,123" gives the rows Name:/Ann,
     * Code:/123 and Thanks.
     */
    private View getQqModelView(int position, View convertView, ViewGroup parent, JSONObject item, boolean showHandler) {
        QqViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new QqViewHolder();
            convertView = LayoutInflater.from(this).inflate(R.layout.layout_message_qqmodel_item, null);
            viewHolder.contentLayout = ((LinearLayout) convertView.findViewById(R.id.layout_qqmodel_content));
            viewHolder.checkView = ((TextView) convertView.findViewById(R.id.tv_check));
            viewHolder.titleView = ((TextView) convertView.findViewById(R.id.tv_qqmodel_title));
            viewHolder.dragHandle = ((ImageView) convertView.findViewById(R.id.drag_handle));
            viewHolder.deleteButton = ((TextView) convertView.findViewById(R.id.btn_delete));
            viewHolder.editButton = ((TextView) convertView.findViewById(R.id.btn_et));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (QqViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(item.optString("ttitle"));
        String[] contents = item.optString("tcontent").split("\\n");
        String[] sms = item.optString("sms").split(",");
        if (contents != null) {
            // Child views are rebuilt on every bind, because a recycled row may hold lines from a
            // different template.
            viewHolder.contentLayout.removeAllViews();
            boolean isVariable = false;
            int varIndex = 0;
            for (int i = 0, len = contents.length; i < len; i++) {
                isVariable = contents[i].contains("{{DATA}}");
                String[] row = contents[i].split("\\{\\{DATA\\}\\}");
                QQTemplateView itemView = new QQTemplateView(this);
                // The first line's label uses grey_666666 and the last line's uses grey_c6c6c6;
                // with a single line only the first colour is applied.
                if (i == 0) {
                    itemView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
                } else if (i == len - 1) {
                    itemView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
                }
                itemView.setItemLabel(row[0]);
                if (isVariable) {
                    itemView.setVisiable(!isVariable);
                    // varIndex advances only on lines holding {{DATA}}, so "sms" needs at least as
                    // many comma-separated values as the template has such lines.
                    itemView.setItemContent(sms[varIndex++]);
                }
                viewHolder.contentLayout.addView(itemView, i);
            }
        }

        if (showHandler) {
            viewHolder.dragHandle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dragHandle.setVisibility(View.GONE);
        }
        convertView.setBackgroundColor(getResources().getColor(R.color.white));
        convertView.getBackground().setLevel(0);
        if (item.optBoolean("check", false)) {
            viewHolder.checkView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkView.setVisibility(View.GONE);
        }
        viewHolder.deleteButton.setOnClickListener(new QqModelDeleteClickListener(this, position));
        viewHolder.editButton.setOnClickListener(new QqModelEditClickListener(this, position));
        convertView.setOnClickListener(new QqModelItemClickListener(this, position));
        return convertView;
    }

    /**
     * Builds the drag controller for the sort list and ties it to the drag_handle view id;
     * onCreate makes one more setting on it after this returns.
     */
    public DragSortController createFloatManager(DragSortListView listView) {
        DragFloatViewManager manager = new DragFloatViewManager(listView);
        manager.b(true);
        manager.c(1);
        manager.b(1);
        return manager;
    }

    /**
     * Drag controller for the sort list. The floating copy of a row comes from the drag adapter
     * itself, so it looks like the row being moved.
     */
    private class DragFloatViewManager extends DragSortController {
        public DragFloatViewManager(DragSortListView listView) {
            super(listView);
            setDragHandleId(R.id.drag_handle);
            this.listView = listView;
        }

        DragSortListView listView;

        @Override
        public View onCreateFloatView(int position) {
            // A null convertView forces a new view, so the float view never shares a recycled row
            // that is still on screen.
            View view = dragAdapter.getView(position, null, listView);
            view.getBackground().setLevel(10000);
            return view;
        }

        @Override
        public void onDestroyFloatView(View floatView) {

        }

        @Override
        public int startDragPosition(MotionEvent ev) {
            int xLimit = listView.getWidth();
            int pos = super.dragHandleHitPosition(ev);
            int x = (int) ev.getX();
            // 触点超出列表宽度时不开始拖动
            if (x >= xLimit) {
                pos = -1;
            }
            return pos;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adapter for the refresh list; it reads the outer templates field and draws every row without
     * a drag handle.
     */
    class ZrcModelAdapter extends BaseAdapter {

        public ZrcModelAdapter(List<JSONObject> objects) {

        }

        @Override
        public int getCount() {
            return templates.size();
        }

        @Override
        public Object getItem(int position) {
            return templates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            JSONObject item = (JSONObject) getItem(position);
            // optInt returns 0 when "type" is absent, so such templates are drawn as plain text.
            return item == null ? 0 : item.optInt("type");
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            JSONObject item = (JSONObject) getItem(position);
            return getItemViewType(position) == TYPE_TEXT
                    ? getModelView(position, convertView, parent, item, false)
                    : getQqModelView(position, convertView, parent, item, false);
        }
        /**
         * Removes from the shared list but notifies only this adapter, so the other list view
         * redraws when its own adapter is next notified.
         */
        public void removeItem(int which) {
            templates.remove(which);
            notifyDataSetChanged();
        }
    }

    /**
     * 排序列表
     */
    class DragModelAdapter extends BaseAdapter {
        public DragModelAdapter(List<JSONObject> objects) {

        }

        public void removeItem(int which) {
            templates.remove(which);
            notifyDataSetChanged();
        }

        /**
         * `to` must be between 0 and the list size inclusive, or List.add throws.
         */
        public void insertItem(JSONObject item, int to) {
            templates.add(to, item);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return templates.size();
        }

        @Override
        public Object getItem(int position) {
            return templates.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            JSONObject item = (JSONObject) getItem(position);
            return item == null ? TYPE_TEXT : item.optInt("type");
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View sortItemView = null;
            JSONObject item = (JSONObject) getItem(position);
            if (getItemViewType(position) == TYPE_TEXT) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new ViewHolder();
                    convertView = LayoutInflater.from(ActivityMessageTemplates.this).inflate(R.layout.layout_message_model_item, null);
                    viewHolder.contentView = ((TextView) convertView.findViewById(R.id.tv_model_content));
                    viewHolder.checkView = ((TextView) convertView.findViewById(R.id.tv_check));
                    viewHolder.deleteButton = ((TextView) convertView.findViewById(R.id.btn_delete));
                    viewHolder.editButton = ((TextView) convertView.findViewById(R.id.btn_et));
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                convertView.setBackgroundColor(getResources().getColor(R.color.white));

                String colors = item.optString("color");
                String sms = item.optString("sms");
                applyColorSpans(viewHolder.contentView, colors, sms);

                if (item.optBoolean("check", false)) {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkView.setVisibility(View.GONE);
                }
                sortItemView = convertView;
                viewHolder.deleteButton.setOnClickListener(new SortDeleteClickListener(this, position));
                viewHolder.editButton.setOnClickListener(new SortEditClickListener(this, position));
            } else {
                QqViewHolder viewHolder;
                if (convertView == null) {
                    viewHolder = new QqViewHolder();
                    convertView = LayoutInflater.from(ActivityMessageTemplates.this)
                            .inflate(R.layout.layout_message_qqmodel_item, null);
                    viewHolder.contentLayout = ((LinearLayout) convertView.findViewById(R.id.layout_qqmodel_content));
                    viewHolder.checkView = ((TextView) convertView.findViewById(R.id.tv_check));
                    viewHolder.titleView = ((TextView) convertView.findViewById(R.id.tv_qqmodel_title));
                    viewHolder.deleteButton = ((TextView) convertView.findViewById(R.id.btn_delete));
                    viewHolder.editButton = ((TextView) convertView.findViewById(R.id.btn_et));
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (QqViewHolder) convertView.getTag();
                }

                viewHolder.titleView.setText(item.optString("ttitle"));
                // Same line-by-line {{DATA}} filling as getQqModelView: each variable line takes
                // the next "sms" value in order, and the first and last labels are greyed.
                String[] contents = item.optString("tcontent").split("\\n");
                String[] sms = item.optString("sms").split(",");
                if (contents != null) {
                    viewHolder.contentLayout.removeAllViews();
                    boolean isVariable = false;
                    int varIndex = 0;
                    for (int i = 0, len = contents.length; i < len; i++) {
                        isVariable = contents[i].contains("{{DATA}}");
                        String[] row = contents[i].split("\\{\\{DATA\\}\\}");
                        QQTemplateView itemView = new QQTemplateView(ActivityMessageTemplates.this);
                        if (i == 0) {
                            itemView.setItemLabelColor(getResources().getColor(R.color.grey_666666));
                        } else if (i == len - 1) {
                            itemView.setItemLabelColor(getResources().getColor(R.color.grey_c6c6c6));
                        }
                        itemView.setItemLabel(row[0]);
                        if (isVariable) {
                            itemView.setVisiable(!isVariable);
                            itemView.setItemContent(sms[varIndex++]);
                        }
                        viewHolder.contentLayout.addView(itemView, i);
                    }
                }

                convertView.setBackgroundColor(getResources().getColor(R.color.white));

                if (item.optBoolean("check", false)) {
                    viewHolder.checkView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkView.setVisibility(View.GONE);
                }

                sortItemView = convertView;

                viewHolder.deleteButton.setOnClickListener(new SortQqDeleteClickListener(this, position));
                viewHolder.editButton.setOnClickListener(new SortQqEditClickListener(this, position));
            }
            return sortItemView;
        }

    }

    /**
     * Row views cached in the tag of a plain-text row so a recycled view can be bound again
     * without looking them up.
     */
    class ViewHolder {
        LinearLayout headerLayout;
        TextView contentView;
        ImageView dragHandle;
        TextView editButton;
        TextView checkView;
        LinearLayout bodyLayout;
        LinearLayout footerLayout;
        TextView deleteButton;
    }

    /**
     * Row views cached for a QQ-style row; contentLayout receives one child per template line on
     * every bind.
     */
    class QqViewHolder {
        LinearLayout contentLayout;
        TextView titleView;
        ImageView dragHandle;
        TextView editButton;
        TextView checkView;
        TextView deleteButton;
    }

    /**
     * Reloads all templates. The database read runs off the main thread, and the shared list and
     * the adapters are changed only in onPostExecute, which runs on the main thread.
     */
    class LoadTemplatesTask extends AsyncTask<Void, Void, List<JSONObject>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected List<JSONObject> doInBackground(Void... params) {
            // Called before the query so the read never runs before the app's setup has finished.
            AppInitializer.ensureInitialized();
            return MessageTemplateDao.queryAll(ActivityMessageTemplates.this);

        }

        @Override
        protected void onPostExecute(List<JSONObject> jsonObjects) {
            onTemplatesLoaded(jsonObjects);
        }

        /**
         * The list is cleared and refilled in place because both adapters hold on to the templates
         * field instead of their own copy. The zrcListView call comes last, after both adapters
         * have been notified.
         */
        protected void onTemplatesLoaded(List<JSONObject> jsonObjects) {
            templates.clear();
            templates.addAll(jsonObjects);
            zrcAdapter.notifyDataSetChanged();
            dragAdapter.notifyDataSetChanged();
            zrcListView.s();
        }
    }

    /**
     * Creates the dialog on the first call and reuses it after that, updating only its message. A
     * null tips argument shows the default loading text.
     */
    void showProgress(String tips) {
        if (tips == null) {
            tips = "奋力加载中...";
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this, null, tips);
            // Back can cancel the dialog, which then calls the listener given this activity, while
            // touches outside are ignored.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new ProgressCancelListener(this));
        }
        progressDialog.setMessage(tips);
        progressDialog.show();
    }

    void hideProgress() {
        // Safe to call before showProgress has ever run, because the null check skips the dismiss.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the system back handling, so the order left by dragging is stored every time
        // this screen is left with back.
        saveSortOrder();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // From the add screen, RESULT_OK with a non-empty "tem" extra hands that string to this
        // activity's caller as "model" and closes this screen. RESULT_OK without it does nothing,
        // and any other result reloads the list.
        if (requestCode == REQUEST_ADD_TEMPLATE) {
            if(resultCode==RESULT_OK){
                if(data!=null&& data.hasExtra("tem")){
                    final String temString = data.getStringExtra("tem");
                    if(!StringUtils.isEmpty(temString)){
                        Intent intent=new Intent();
                        intent.putExtra("model",temString);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }else{
                if (needReload == 0) {
                    new LoadTemplatesTask().execute();
                }
            }

        }
        // Any return from the edit screen reloads the list, whatever the result code, so edits
        // saved there show up here.
        if (requestCode == REQUEST_EDIT_TEMPLATE) {
            if (needReload == 0) {
                new LoadTemplatesTask().execute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
