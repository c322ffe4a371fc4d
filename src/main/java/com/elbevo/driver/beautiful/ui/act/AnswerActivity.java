/*
 * Quiz screen that fetches a question list from the server and shows it in a RecyclerView through
 * AnswerAdapter. initData and the loading layout's reload both call getAnswerList, which drives
 * the loading layout's status and replaces the adapter's contents. The submit button first builds
 * one map per question, comparing the stored submitted answer with the correct one, and posts them
 * all. A successful submit sets isFinish. That flag turns the same button into an exit and lets
 * back navigation through. Until then, onBackPressed ignores the back key.
 */
package com.elbevo.driver.beautiful.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;
import com.elbevo.driver.R;
import com.elbevo.driver.app.CommonMethod;
import com.elbevo.driver.app.ConfigType;
import com.elbevo.driver.beautiful.adapter.AnswerAdapter;
import com.elbevo.driver.beautiful.commom.mvp.view.act.BeautifulActivity;
import com.elbevo.driver.beautiful.commom.utils.TextUtil;
import com.elbevo.driver.beautiful.entity.AnswerListResult;
import com.elbevo.driver.beautiful.entity.CheckAnswerResult;
import com.elbevo.driver.net.RestClient;
import com.elbevo.driver.net.callback.IError;
import com.elbevo.driver.net.callback.IFailure;
import com.elbevo.driver.net.callback.ISuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:答题界面
 */

public class AnswerActivity extends BeautifulActivity {

    @BindView(R.id.img_back)
    ImageView ivBackView;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_loading_layout)
    LoadingLayout llLoadingView;

    @BindView(R.id.btn_submit)
    Button btnSubmitView;
    private AnswerAdapter mAnswerAdapter;
    /**
     * Stays false until a submit returns code "0000". While false, the button submits and back is
     * ignored; once true, the button finishes the activity and back works.
     */
    private boolean isFinish = false;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        txtTitle.setText("安全知识答题");

        // The back icon is hidden, and onBackPressed is blocked while isFinish is false.
        ivBackView.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(self));
        // The adapter starts empty, and getAnswerList fills it once the server replies.
        mAnswerAdapter = new AnswerAdapter(self,new ArrayList<>(),R.layout.a_i_item_answer);
        mRecyclerView.setAdapter(mAnswerAdapter);


    }

    @Override
    public void initData() {
        super.initData();
        getAnswerList();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Reload runs exactly the same fetch as initData, including resetting the status to
        // Loading.
        llLoadingView.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getAnswerList();
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public  void  onSubmit(){
        // One button does two jobs, chosen by isFinish: it submits before a successful submit and
        // exits after it.
        if(isFinish){
            finish();
        }else {
            submitAnswer();
        }
    }

    private  void submitAnswer(){
        showLoading();

        //答案 token questionId questionType question answerA ，answerB，answerC，answerD,correctAnswer
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");

        Map<String,Object> params = new HashMap<>();
        params.put("token",token);

        List<Map<String,Object>> answers = new ArrayList<>();

        List<AnswerListResult.DataBean> dataAll = mAnswerAdapter.getDataAll();
        for (int i = 0; i < dataAll.size(); i++) {

            AnswerListResult.DataBean dataBean = dataAll.get(i);

            String submitAnswer = dataBean.getSubmitAnswer();
            // Drops the last character of the stored answer. For example, a stored value of length
            // 3 keeps its first 2 characters. A null or empty value becomes "".
            submitAnswer = TextUtils.isEmpty(submitAnswer)?"":submitAnswer.substring(0,submitAnswer.length()-1);

            // The correct answer goes through TextUtil.sortString and then, like the submitted
            // one, loses its last character. A null or empty value stays "" at each step, so
            // neither string passed to isOk is ever null.
            String correctAnswer = TextUtils.isEmpty(dataBean.getCorrectAnswer())?"":TextUtil.sortString(dataBean.getCorrectAnswer());
            correctAnswer = TextUtils.isEmpty(correctAnswer)?"":correctAnswer.substring(0,correctAnswer.length()-1);

            Map<String,Object> map = new HashMap<>();
            map.put("questionId",dataBean.getId());
            map.put("questionType",dataBean.getQuestionType());
            map.put("question",dataBean.getQuestion());
            map.put("answerA",dataBean.getAnswerA());
            map.put("answerB",dataBean.getAnswerB());
            map.put("answerC",dataBean.getAnswerC());
            map.put("answerD",dataBean.getAnswerD());
            map.put("answerE",dataBean.getAnswerE());
            map.put("correctAnswer",correctAnswer);
            // score and submitResult get the same value: 1 on a case-insensitive match, otherwise
            // 0. Two empty strings count as a match.
            map.put("score",isOk(correctAnswer,submitAnswer)?1:0);
            map.put("submitAnswer",submitAnswer);
            map.put("submitResult",isOk(correctAnswer,submitAnswer)?1:0);

            answers.add(map);

        }

        params.put("data",answers);

        // The raw body is the params map as JSON, a token plus a data array holding one map per
        // adapter item, in adapter order.
        RestClient.builder()
                .url("user/safeanswer/submit")
                .raw(new Gson().toJson(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        dismissLoading();
                        CheckAnswerResult bean = JSONObject.parseObject(response, CheckAnswerResult.class);
                        // "0000" means success, "1401" is passed to CommonMethod.tokenTimeOut, and
                        // any other code shows the server's message. Only the success branch sets
                        // isFinish.
                        if(bean.getCode().equals("0000")){
                            // Only the adapter mode, the flag and the button label change; the
                            // answered list stays on screen.
                            mAnswerAdapter.setMode(AnswerAdapter.Mode.ANSWERD);
                            isFinish = true;
                            btnSubmitView.setText("点击退出");
                        }else if(bean.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(self);
                        }else {
                            toast(bean.getMsg());
                        }
                    }
                }).failure(new IFailure() {
            // Network failure and error are handled the same way. isFinish stays false, so the
            // user can press submit again.
            @Override
            public void onFailure() {
                dismissLoading();
                toast("答案提交失败，请重试");
            }
        }).error(new IError() {
            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                toast("答案提交失败，请重试");
            }
        }).build().post();


    }

    /**
     * Case-insensitive comparison, so "ab" and "AB" match. Both arguments are non-null because
     * submitAnswer turns empty values into "" first.
     */
    private boolean isOk(String correctAnswer, String submitAnswer) {
        return correctAnswer.equalsIgnoreCase(submitAnswer);
    }

    @Override
    public void onBackPressed() {
        // Without this check the back key does nothing until isFinish is true.
        if(isFinish){
            super.onBackPressed();
        }
    }

    /**
     * Field initialisers run during construction, so self is already set when the lifecycle
     * callbacks and the network callbacks use it.
     */
    private Activity self = this;

    private  void  getAnswerList(){

        // Every branch below replaces this Loading status except the "1401" one, which hands off
        // to CommonMethod.tokenTimeOut without changing it.
        llLoadingView.setStatus(LoadingLayout.Loading);
        String token = getSharedPreferences(ConfigType.COMMON_SHAREPREFERENCE_NAME.name(), MODE_PRIVATE)
                .getString(ConfigType.ACCESS_TOKEN.name(), "");

        Map<String,Object> params = new HashMap<>();
        params.put("token",token);

        Map<String,Object> map = new HashMap<>();
        // Only page 1, with 10 items, is requested, and nothing here asks for later pages.
        map.put("pageNum",1);
        map.put("pageSize",10);
        params.put("data",map);

        RestClient.builder()
                .url("user/safeanswer/getquestion")
                .raw(new Gson().toJson(params))
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        AnswerListResult answerListResult = JSONObject.parseObject(response, AnswerListResult.class);
                        if(answerListResult.getCode().equals("0000")){

                            List<AnswerListResult.DataBean> data = answerListResult.getData();
                            // A null or empty list shows the Empty status and leaves the adapter's
                            // earlier contents untouched.
                            if(data ==null||data.isEmpty()){
                                llLoadingView.setStatus(LoadingLayout.Empty);
                                return;
                            }

                            llLoadingView.setStatus(LoadingLayout.Success);
                            // The adapter is cleared before addAll, so a reload replaces the list
                            // instead of appending a second copy.
                            mAnswerAdapter.clear();
                            mAnswerAdapter.addAll(data);
                        }else if(answerListResult.getCode().equals("1401")){
                            CommonMethod.tokenTimeOut(self);
                        }else {
                            llLoadingView.setStatus(LoadingLayout.Error);
                            toast(answerListResult.getMsg());
                        }
                    }
                }).error(new IError() {
            // Both error and failure show the Error status, from which the reload listener can run
            // getAnswerList again.
            @Override
            public void onError(int code, String msg) {
                llLoadingView.setStatus(LoadingLayout.Error);
            }
        }).failure(new IFailure() {
            @Override
            public void onFailure() {
                llLoadingView.setStatus(LoadingLayout.Error);
            }
        }).build().post();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.a_a_activity_answer;
    }
}
