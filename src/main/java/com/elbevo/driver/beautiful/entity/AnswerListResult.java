/*
 * Holds a code/msg/data response whose data is a list of questions, each with a type, question
 * text, up to five option texts, a correct answer and a submitted answer. The submitted answer is
 * the only field with a default, so each question starts with an empty submitted answer rather
 * than null.
 */
package com.elbevo.driver.beautiful.entity;

import java.util.List;

public class AnswerListResult {
    private String code;
    private String msg;
    /**
     * A list at the top level, unlike the single-object data of most other responses here.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String questionType;
        private String question;
        private String answerA;
        private String answerB;
        private String answerC;
        private String answerD;
        private String answerE;
        /**
         * correctAnswer and submitAnswer are both plain Strings; nothing here normalizes their
         * format, so any comparison between them depends on both using the same form.
         */
        private String correctAnswer;
        /**
         * Starts as "" so it can be compared or appended to before any answer is chosen; a setter
         * call with null still replaces it.
         */
        private String submitAnswer = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswerA() {
            return answerA;
        }

        public void setAnswerA(String answerA) {
            this.answerA = answerA;
        }

        public String getAnswerB() {
            return answerB;
        }

        public void setAnswerB(String answerB) {
            this.answerB = answerB;
        }

        public String getAnswerC() {
            return answerC;
        }

        public void setAnswerC(String answerC) {
            this.answerC = answerC;
        }

        public String getAnswerD() {
            return answerD;
        }

        public void setAnswerD(String answerD) {
            this.answerD = answerD;
        }

        public String getAnswerE() {
            return answerE;
        }

        public void setAnswerE(String answerE) {
            this.answerE = answerE;
        }

        public String getCorrectAnswer() {
            return correctAnswer;
        }

        public void setCorrectAnswer(String correctAnswer) {
            this.correctAnswer = correctAnswer;
        }

        public String getSubmitAnswer() {
            return submitAnswer;
        }

        public void setSubmitAnswer(String submitAnswer) {
            this.submitAnswer = submitAnswer;
        }
    }
}
