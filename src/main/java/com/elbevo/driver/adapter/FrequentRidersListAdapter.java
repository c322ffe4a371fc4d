/*
 * Lists a user's frequent riders, and skipTag decides what a row does. With "personal_center", a
 * horizontal swipe swaps the row's icon for a delete area, and tapping that area posts a delete
 * request to the server. With any other tag, tapping a row returns the rider's name, phone, ID
 * number and ID type to the calling activity as its result and finishes that activity. While the
 * delete request runs the loading layout is shown. After the server confirms, the optional
 * UpdateList callback set through updateData is called so the owner can reload the list.
 */
package com.elbevo.driver.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.bean.ClassesListBean;
import com.elbevo.driver.bean.FrequentRidersBean;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: <常用乘客列表适配器><br>
 */
public class FrequentRidersListAdapter extends CommonAdapter<FrequentRidersBean.DataBean.ListBean> {

    /**
     * skipTag chooses the row behaviour. It must be non-null, because convert calls equals on it.
     */
    private String skipTag;
    private LoadingLayout loadingLayout;
    private Activity activity;
    /**
     * The callback is null until updateData is called. In that case a confirmed delete only
     * rebinds the rows.
     */
    private UpdateList updateList;

    public FrequentRidersListAdapter(Activity activity, int layoutId, List<FrequentRidersBean.DataBean.ListBean> datas, String skipTag, LoadingLayout loadingLayout) {
        super(activity, layoutId, datas);
        this.skipTag = skipTag;
        this.loadingLayout = loadingLayout;
        this.activity = activity;
    }

    @Override
    protected void convert(final ViewHolder holder, final FrequentRidersBean.DataBean.ListBean frequentRidersBean, final int position) {
        holder.setText(R.id.txt_item_name, frequentRidersBean.getName());
        holder.setText(R.id.txt_item_phone_number, frequentRidersBean.getPhone());
        holder.setText(R.id.txt_item_idcard, frequentRidersBean.getIdNum());
        // Every bind resets the row to icon shown and delete area hidden, so a recycled row never
        // starts with the delete area open.
        holder.getView(R.id.img_item_riders_icon).setVisibility(View.VISIBLE);
        holder.getView(R.id.llyout_item_cancle).setVisibility(View.GONE);
        holder.getView(R.id.llyout_item_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteContacts(frequentRidersBean.getId(), holder, position);
            }
        });
        if (skipTag.equals("personal_center")) {
            holder.getView(R.id.llyout_riders).setOnTouchListener(new View.OnTouchListener() {
                //滑动手势移动的距离
                private float offSetX;
                private float offSetY;

                //按下的X,Y
                private float startX;
                private float startY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            startX = event.getX();
                            startY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            offSetX = event.getX() - startX;
                            offSetY = event.getY() - startY;
                            // 如果 +-5 则不响应事件。
                            if (Math.abs(offSetX) > Math.abs(offSetY)) {//当滑动的距离 X > Y
                                if (offSetX < -5) {
                                    // 向左滑
                                    holder.getView(R.id.img_item_riders_icon).setVisibility(View.GONE);
                                    holder.getView(R.id.llyout_item_cancle).setVisibility(View.VISIBLE);
                                } else if (offSetX > 5) {
                                    // 向右滑动时，取消删除标记。
                                    holder.getView(R.id.img_item_riders_icon).setVisibility(View.VISIBLE);
                                    holder.getView(R.id.llyout_item_cancle).setVisibility(View.GONE);
                                }
                            } else {//上下滑动
                                if (offSetY < -5) {
                                    // 向上滑动
                                } else if (offSetY > 5) {
                                    // 向下滑动
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning true for ACTION_DOWN is what lets the row receive the later
                    // ACTION_MOVE events of the same gesture. It also means no click handling on
                    // this row runs in this mode.
                    return true;
                }
            });
        } else {
            holder.getView(R.id.llyout_riders).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.putExtra("name", frequentRidersBean.getName());
                    intent.putExtra("phoneNumber", frequentRidersBean.getPhone());
                    intent.putExtra("idCard", frequentRidersBean.getIdNum());
                    intent.putExtra("idType", frequentRidersBean.getIdType());
                    // The caller reads RESULT_OK with these four extras. Finishing right away
                    // closes the screen after a single choice.
                    activity.setResult(activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }

    /**
     * This shows the loading layout, then posts the rider's id as the only request parameter.
     * Every outcome except code 1401 sets the layout back to Success.
     */
    private void deleteContacts(String id, ViewHolder holder, int position) {
        loadingLayout.setStatus(LoadingLayout.Loading);
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        RestClient.builder()
                .url("user/common/delete")
                .raw(CommonMethod.getParams(map))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply is parsed as a ClassesListBean only for its code and message.
                        // "0000" counts as success. "1401" hands off to CommonMethod.tokenTimeOut
                        // and leaves the loading layout unchanged.
                        ClassesListBean classesListBean = JSONObject.parseObject(response, ClassesListBean.class);
                        if (classesListBean.getCode().equals("0000")) {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            // This method does not remove the rider from the adapter's list, so
                            // the row only disappears if the UpdateList callback reloads the data.
                            notifyDataSetChanged();
                            Toast.makeText(mContext, classesListBean.getMsg(), Toast.LENGTH_SHORT).show();
                            if (updateList != null) {
                                updateList.updateList();
                            }
                        } else if (classesListBean.getCode().equals("1401")) {
                            CommonMethod.tokenTimeOut(mContext);
                        } else {
                            loadingLayout.setStatus(LoadingLayout.Success);
                            Toast.makeText(mContext, classesListBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }).failure(new IFailure() {
            @Override
            public void onFailure() {
                // A failed request and a server error both just end the loading state, with no
                // message shown.
                loadingLayout.setStatus(LoadingLayout.Success);

            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                loadingLayout.setStatus(LoadingLayout.Success);
            }
        }).build().post();
    }

    /**
     * Registers the callback that runs after each confirmed delete. A later call replaces the
     * earlier callback.
     */
    public void updateData(UpdateList updateList) {
        this.updateList = updateList;
    }

    public interface UpdateList {
        void updateList();
    }
}
