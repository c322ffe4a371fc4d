/*
 * Base class for dialog fragments whose subclasses supply a style, a theme and a layout id.
 * onCreate applies the style and theme. onCreateView makes the window background transparent,
 * inflates the layout into rootView and calls initView. onViewCreated then calls initData, so the
 * two hooks run in that order once the view exists.
 */
package com.elbevo.driver.beautiful.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseDialogFragment extends DialogFragment {

    private View rootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, or the style and theme have no
        // effect.
        setStyle(setDialogStyle(),setDialogTheme());
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // transparent window background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // attachToRoot is false because the fragment attaches the returned view itself.
        rootView = inflater.inflate(getLayoutResId(),container,false);
        initView();

        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();
    }

    protected   void  initView(){}

    protected   void  initData(){}


    /**
     * Searches only the inflated layout. rootView is null until onCreateView runs, so calling this
     * any earlier throws a NullPointerException.
     */
    public View findView(int resId){
        return rootView.findViewById(resId);

    }

    protected  abstract int setDialogStyle();

    protected  abstract int setDialogTheme();

    protected  abstract int getLayoutResId();



}
