/*
 * Renders a quiz list in which each row is one question with up to five options, using check boxes
 * for multiple-choice questions and radio buttons for all others. In answer mode the option views
 * are enabled, and their click listeners write the picked letters straight into the row's data
 * bean as submitAnswer, so answers live in the list data rather than in the views. Calling setMode
 * with ANSWERD rebinds every row read-only: inputs are disabled, the saved submitAnswer is
 * re-checked on the views, and isOk compares it with correctAnswer to show a right or wrong
 * verdict.
 */
package com.elbevo.driver.beautiful.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elbevo.driver.R;
import com.elbevo.driver.beautiful.commom.adapter.GoAdapter;
import com.elbevo.driver.beautiful.commom.adapter.GoViewHolder;
import com.elbevo.driver.beautiful.commom.utils.TextUtil;
import com.elbevo.driver.beautiful.entity.AnswerListResult;

import java.util.List;

public class AnswerAdapter extends GoAdapter<AnswerListResult.DataBean> {

    /**
     * Starts in answer mode, and only setMode changes it.
     */
    private Mode mMode = Mode.ANSWER;
    private static final String TAG = "AnswerAdapter";

    public AnswerAdapter(Context context, List<AnswerListResult.DataBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
        // Needed because the mode takes effect only when convert runs again, since convert reads
        // mMode for every row it binds.
        notifyDataSetChanged();
    }


    public enum Mode {
        ANSWER,//答题
        ANSWERD//已答
    }

    @Override
    public void convert(GoViewHolder holder, final AnswerListResult.DataBean result, int position) {
        // Rows are kept out of recycling so the checked states and listeners set here stay with
        // this question and do not show up on another row.
        holder.setIsRecyclable(false);
        TextView tv_title = holder.getView(R.id.tv_title);
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%s. (%s) %s", position + 1, result.getQuestionType(),result.getQuestion()));
        // The coloured range starts after the number and ". " and covers the bracketed type.
        int spanStart = String.valueOf(position + 1).length() + 2;
        // Example for the ninth row with type "多选题": the text is "9. (多选题) ...", spanStart is 1 +
        // 2 = 3 and the end is 3 + 3 + 2 = 8, so indices 3 to 7, the bracketed type, are coloured.
        ssb.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue)), spanStart, spanStart + String.valueOf(result.getQuestionType()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(ssb);
        // The answer area holding the verdict appears only when reviewing.
        holder.setVisibility(R.id.ll_answer_container, mMode == Mode.ANSWERD ? View.VISIBLE : View.GONE);
        final LinearLayout ll_many = holder.getView(R.id.ll_many);
        TextView tv_ok = holder.getView(R.id.tv_ok);
        TextView tv_error = holder.getView(R.id.tv_error);

        final CheckBox cb_a = holder.getView(R.id.cb_a);
        final CheckBox cb_b = holder.getView(R.id.cb_b);
        final CheckBox cb_c = holder.getView(R.id.cb_c);
        final CheckBox cb_d = holder.getView(R.id.cb_d);
        final CheckBox cb_e = holder.getView(R.id.cb_e);
        // Every option input is disabled in review mode, so stored answers can be viewed but not
        // changed.
        cb_a.setEnabled(mMode != Mode.ANSWERD);
        cb_b.setEnabled(mMode != Mode.ANSWERD);
        cb_c.setEnabled(mMode != Mode.ANSWERD);
        cb_d.setEnabled(mMode != Mode.ANSWERD);
        cb_e.setEnabled(mMode != Mode.ANSWERD);

        RadioGroup rg_group = holder.getView(R.id.rg_group);
        final RadioButton rb_a = holder.getView(R.id.rb_a);
        final RadioButton rb_b = holder.getView(R.id.rb_b);
        final RadioButton rb_c = holder.getView(R.id.rb_c);
        final RadioButton rb_d = holder.getView(R.id.rb_d);
        final RadioButton rb_e = holder.getView(R.id.rb_e);
        rb_a.setEnabled(mMode != Mode.ANSWERD);
        rb_b.setEnabled(mMode != Mode.ANSWERD);
        rb_c.setEnabled(mMode != Mode.ANSWERD);
        rb_d.setEnabled(mMode != Mode.ANSWERD);
        rb_e.setEnabled(mMode != Mode.ANSWERD);

        // Compared after trim, as in the review branch below.
        if (result.getQuestionType().trim().equals("多选题")) {//多选题
            // Each option shows only when its text is non-empty, so a question with three options
            // hides D and E; any type other than multiple choice takes the radio-button path
            // below.
            if (!TextUtils.isEmpty(result.getAnswerA())) {
                cb_a.setVisibility(View.VISIBLE);
                cb_a.setText(String.format("   A、%s",result.getAnswerA()));
            } else {
                cb_a.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(result.getAnswerB())) {
                cb_b.setVisibility(View.VISIBLE);
                cb_b.setText(String.format("   B、%s",result.getAnswerB()));
            } else {
                cb_b.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(result.getAnswerC())) {
                cb_c.setVisibility(View.VISIBLE);
                cb_c.setText(String.format("   C、%s",result.getAnswerC()));
            } else {
                cb_c.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(result.getAnswerD())) {
                cb_d.setVisibility(View.VISIBLE);
                cb_d.setText(String.format("   D、%s",result.getAnswerD()));
            } else {
                cb_d.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(result.getAnswerE())) {
                cb_e.setVisibility(View.VISIBLE);
                cb_e.setText(String.format("   E、%s",result.getAnswerE()));
            } else {
                cb_e.setVisibility(View.GONE);
            }

            // Each child of ll_many is cast to CheckBox, so that layout must hold only check
            // boxes, and each box's tag is the letter written into the answer.
            for (int i = 0; i < ll_many.getChildCount(); i++) {
                final CheckBox checkBox = (CheckBox) ll_many.getChildAt(i);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checking appends the box's tag plus "_", and the result goes through
                        // TextUtil.sortString. For example, checking A and then C builds "A_",
                        // then TextUtil.sortString of "A_C_".
                        if(checkBox.isChecked()){
                            // A null submitted answer is treated as empty.
                            result.setSubmitAnswer(TextUtil.sortString((result.getSubmitAnswer() == null ? "" : result.getSubmitAnswer()) +  checkBox.getTag().toString() +"_"));
                        }else {
                            // Unchecking removes that tag-and-underscore pair; replaceAll treats
                            // it as a regular expression, which matches literally for a plain
                            // letter tag.
                            result.setSubmitAnswer(TextUtil.sortString(result.getSubmitAnswer().replaceAll(checkBox.getTag().toString() +"_","")));
                        }

                    }
                });
            }
        } else {
            if (!TextUtils.isEmpty(result.getAnswerA())) {
                rb_a.setVisibility(View.VISIBLE);
                rb_a.setText(String.format("   A、%s",result.getAnswerA()));
            } else {
                rb_a.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(result.getAnswerB())) {
                rb_b.setVisibility(View.VISIBLE);
                rb_b.setText(String.format("   B、%s",result.getAnswerB()));
            } else {
                rb_b.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(result.getAnswerC())) {
                rb_c.setVisibility(View.VISIBLE);
                rb_c.setText(String.format("   C、%s",result.getAnswerC()));
            } else {
                rb_c.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(result.getAnswerD())) {
                rb_d.setVisibility(View.VISIBLE);
                rb_d.setText(String.format("   D、%s",result.getAnswerD()));
            } else {
                rb_d.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(result.getAnswerE())) {
                rb_e.setVisibility(View.VISIBLE);
                rb_e.setText(String.format("   E、%s",result.getAnswerE()));
            } else {
                rb_e.setVisibility(View.GONE);
            }

            // Each child of rg_group must be a RadioButton. A click replaces the whole answer with
            // the button's tag and "_", for example "B_", since only one option can hold.
            for (int i = 0; i < rg_group.getChildCount(); i++) {
                final RadioButton radioButton = (RadioButton) rg_group.getChildAt(i);
                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        result.setSubmitAnswer(radioButton.getTag().toString()+"_");
                    }
                });
            }
        }
        // setChecked in this branch does not trigger the OnClickListeners set above, so restoring
        // the view state leaves submitAnswer untouched.
        if (mMode == Mode.ANSWERD) {//答题解析

            if(result.getQuestionType().trim().equals("多选题")){//多选题
                // A wrong answer also prints correctAnswer exactly as stored, without the
                // sortString step that isOk applies to it.
                if (isOk(result.getSubmitAnswer(), result.getCorrectAnswer())) {
                    tv_ok.setText("回答正确");
                    tv_ok.setTextColor(Color.parseColor("#03B0C6"));
                    tv_error.setText("");
                } else {
                    tv_ok.setText("回答错误");
                    tv_ok.setTextColor(Color.parseColor("#FF0000"));
                    tv_error.setText(String.format("正确答案:%s",result.getCorrectAnswer()));
                }
                if (!TextUtils.isEmpty(result.getSubmitAnswer())) {
                    // Splitting "A_C_" on "_" gives ["A", "C"] because trailing empty strings are
                    // dropped, and each token checks its box whatever its letter case.
                    String[] submitAnswer = result.getSubmitAnswer().split("_");
                    for (int j = 0; j < submitAnswer.length; j++) {
                        if (submitAnswer[j].equalsIgnoreCase("A")) {
                            cb_a.setChecked(true);
                        }

                        if (submitAnswer[j].equalsIgnoreCase("B")) {
                            cb_b.setChecked(true);
                        }

                        if (submitAnswer[j].equalsIgnoreCase("C")) {
                            cb_c.setChecked(true);
                        }

                        if (submitAnswer[j].equalsIgnoreCase("D")) {
                            cb_d.setChecked(true);
                        }

                        if (submitAnswer[j].equalsIgnoreCase("E")) {
                            cb_e.setChecked(true);
                        }
                    }
                }
            }else {
                if (isOk(result.getSubmitAnswer(), result.getCorrectAnswer())) {
                    tv_ok.setText("回答正确");
                    tv_ok.setTextColor(Color.parseColor("#03B0C6"));
                    tv_error.setText("");
                } else {
                    tv_ok.setText("回答错误");
                    tv_ok.setTextColor(Color.parseColor("#FF0000"));
                    tv_error.setText(String.format("正确答案:%s",result.getCorrectAnswer()));
                }
                if (!TextUtils.isEmpty(result.getSubmitAnswer())) {
                    // Only the first token is used, and the switch is case-sensitive, so a
                    // lower-case "b_" checks no button.
                    String[] submitAnswer = result.getSubmitAnswer().split("_");
                    switch (submitAnswer[0]) {
                        case "A":
                            rb_a.setChecked(true);
                            break;
                        case "B":
                            rb_b.setChecked(true);
                            break;
                        case "C":
                            rb_c.setChecked(true);
                            break;
                        case "D":
                            rb_d.setChecked(true);
                            break;
                        case "E":
                            rb_e.setChecked(true);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Joins the tags of the checked boxes in child order with no separator, so A and C checked
     * gives "AC", not the "A_C_" form the click listeners store. Every child must be a CheckBox.
     */
    public String checkMany(LinearLayout ll) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ll.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) ll.getChildAt(i);
            if (checkBox.isChecked()) {
                buffer.append(checkBox.getTag());
            }
        }
        return buffer.toString();
    }

    /**
     * Returns the tag of the first checked button, or "" if none is checked; every child must be a
     * RadioButton.
     */
    public String checkSingle(RadioGroup ll) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) ll.getChildAt(i);
            if (radioButton.isChecked()) {
                return radioButton.getTag().toString();
            }
        }
        return "";
    }

    /**
     * Both sides lose their last character, which drops the trailing "_" of the stored format:
     * submit "A_C_" becomes "A_C", and correct goes through TextUtil.sortString before trimming.
     * An empty or null side becomes "", so a missing submission paired with a missing correct
     * answer counts as right. The comparison ignores case.
     */
    private boolean isOk(String submit, String correct) {
        String temp1 ="";
        if(TextUtils.isEmpty(submit)){
            temp1 = "";
        }else {
            temp1 = submit.substring(0, submit.length() - 1);
        }

        String temp2 ="";
        if(TextUtils.isEmpty(correct)){
            temp2 = "";
        }else {
            temp2 = TextUtil.sortString(correct);
        }

        String temp3 ="";
        if(TextUtils.isEmpty(temp2)){
            temp3 = "";
        }else {
            temp3 = temp2.substring(0, temp2.length() - 1);
        }

        return temp3.equalsIgnoreCase(temp1);
    }

}
