/*
 * Computes the soil volume of a pit excavation from four typed dimensions and a soil-type
 * coefficient, and saves each result. onActivityCreated resets the state, clears the screen and
 * wires three click targets. The soil row opens a bottom dialog that sets m_nAreaIdx1. Reset
 * restores the defaults. Sure shows the volume and then stores a record. The dimensions are never
 * cached: getCurInputV reads them fresh from the EditTexts each time, so the shown and the saved
 * results both use what is on screen at that moment.
 */
package com.base.app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.app.BaseApplicatiom;
import com.base.app.R;
import com.base.bean.EartworkBean;

import java.util.ArrayList;

public class FirstFragment extends Fragment {
    private PagerSlideAdapter adapter;
    private TabLayout tabLayout = null;
    private ViewPager viewPager = null;

    private ArrayList<String> tab_title_list = new ArrayList<>();
    private ArrayList<Fragment> fragment_list = new ArrayList<>();

    /**
     * Inflated once and reused by onCreateView; every findViewById in this class goes through it,
     * so it must be set before any other method runs.
     */
    private View    view = null;

    //选择器显示数据
    private int m_nAreaIdx1 = 0;
    /**
     * Soil-type titles, index-aligned with m_strAreaList1: the title at index i goes with the
     * coefficient at index i.
     */
    private ArrayList<String> m_strAreaListTitle1 = null;
    /**
     * Coefficients kept as strings and parsed on each read by getCurSelectorV1. For example, index
     * 2 gives 0.33.
     */
    private ArrayList<String> m_strAreaList1 = null;

    //选择器要使用的，计算的值
    private float  m_fAreaV1    = 0;
    private float  m_fAreaV2    = 0;
    private float  m_fAreaV3    = 0;
    private float  m_fAreaV4    = 0;

    //选择器真实的使用的值
    private float  m_fSelectorV  = (float) 0.50;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Later calls return the same View instead of inflating a new layout, so the view and its
        // child widgets persist across view recreation.
        if (view == null) {
            view = inflater.inflate(R.layout.first_fragment, container, false);

            System.out.println(" kxdtest -- onCreateView");
        }

        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        System.out.println(" kxdtest -- onActivityCreated");

        // The order matters: resetAllValue sets the index to 0 before refreshCurUIValue reads it
        // for the title. Listeners are attached last, once the lists exist.
        resetAllValue();
        refreshCurUIValue();
        initClickListener();
    }

    //初始化监听
    private void initClickListener() {

        //行0
        FrameLayout row0_layout = view.findViewById(R.id.cell_row1);
        FrameLayout btn_reset_layout= view.findViewById(R.id.btn_reset);
        FrameLayout btn_sure_layout= view.findViewById(R.id.btn_sure);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.cell_row1:
                        System.out.println(" click -> cell_row1");
                        showAlertDialogSelector(1);
                        break;
                    case R.id.btn_reset:
                        System.out.println(" click -> cell_reset");
                        resetAllValue();
                        refreshCurUIValue();
                        break;
                    case R.id.btn_sure:
                        System.out.println(" click -> cell_sure");

                        // The volume is shown first and then computed again inside saveSql from
                        // the same inputs, so the stored text matches the displayed text.
                        showAlertDialogCalculate();
                        saveSql();
                        break;
                }
            }
        };

        // Each listener is attached only when its view exists in the inflated layout. A missing
        // view is skipped without error.
        if(row0_layout != null ){
            row0_layout.setOnClickListener(onClickListener);
        }
        if(btn_reset_layout != null ){
            btn_reset_layout.setOnClickListener(onClickListener);
        }
        if(btn_sure_layout != null ){
            btn_sure_layout.setOnClickListener(onClickListener);
        }

    }

    private void resetAllValue(){
        // The two lists are built only on the first call. Later resets reuse them and only reset
        // the selection and the computed fields.
        if(m_strAreaListTitle1 == null){
            m_strAreaListTitle1 = new ArrayList<>();
            m_strAreaListTitle1.add("一类土壤");
            m_strAreaListTitle1.add("二类土壤");
            m_strAreaListTitle1.add("三类土壤");
            m_strAreaListTitle1.add("四类土壤");
        }

        if(m_strAreaList1 == null){
            m_strAreaList1 = new ArrayList<>();
            m_strAreaList1.add("0.5");
            m_strAreaList1.add("0.5");
            m_strAreaList1.add("0.33");
            m_strAreaList1.add("0.25");
        }

        // Index 0 selects the first soil type, whose coefficient is 0.5.
        m_nAreaIdx1     = 0;
        m_fAreaV1       = 0;
        m_fAreaV2       = 0;
        m_fAreaV3       = 0;
        m_fAreaV4       = 0;

        // Dismisses the soft keyboard. In onActivityCreated, getView() already returns the cached
        // view.
        hideInputManager(getActivity(),getView());

    }

    private void saveSql() {

        EartworkBean bean = new EartworkBean();
        bean.setStrH("高度："+getCurInputV(R.id.input1) + "m");
        bean.setStrC("坑基边距："+getCurInputV(R.id.input2) + "m");
        bean.setStrB("坑基长度："+getCurInputV(R.id.input3) + "m");
        bean.setStrA("坑基宽度："+getCurInputV(R.id.input4) + "m");
        bean.setStrK("土石方类型:" + getCurSelectorV1Str());
        bean.setStrValue("基坑挖土方量:"+getCurValueCalculate());
        // Stores the record, then writes "1" under the preference key "bSaveSql".
        bean.save();

        BaseApplicatiom.mApplication.saveToSharePreference("bSaveSql", "1");
    }

    private String getSelector1Title(int idx){
        // An index outside 0..size-1 gives an empty title instead of throwing.
        if(idx >= 0 && idx < m_strAreaListTitle1.size()){
            return  m_strAreaListTitle1.get(idx);
        }

        return "";
    }
    
    //获取选择器值
    private float   getCurSelectorV1(){
        // An out-of-range index falls back to 0.50, the same value as the first two entries.
        if(m_nAreaIdx1 >= 0 && m_nAreaIdx1 < m_strAreaList1.size()){
            String strCurValue = m_strAreaList1.get(m_nAreaIdx1);
            return Float.parseFloat(strCurValue);
        }

        return (float) 0.50;
    }

    //获取选择器标题
    private String   getCurSelectorV1Str(){
        if(m_nAreaIdx1 >= 0 && m_nAreaIdx1 < m_strAreaListTitle1.size()){
            String strCurValue = m_strAreaListTitle1.get(m_nAreaIdx1);
            return strCurValue;
        }

        return "";
    }

    //获取文本输入值
    private float   getCurInputV(int nResID){

        // Missing view, empty text or text that does not parse as a float all give 0. For example,
        // "abc" gives 0 and "2.5" gives 2.5. An empty form therefore computes a volume of 0.
        EditText editText = this.view.findViewById(nResID);
        if(editText != null){
            String strValue = editText.getText().toString();

            if(!strValue.equals("")){
                try {
                    return  Float.parseFloat(strValue);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }

        return 0;
    }
    //计算当前的值
    private String  getCurValueCalculate(){

        //获取前4个输入值
        float fH    = getCurInputV(R.id.input1);
        float fC    = getCurInputV(R.id.input2);
        float fB    = getCurInputV(R.id.input3);
        float fA    = getCurInputV(R.id.input4);

        //m_nAreaIdx1
        float fK    = getCurSelectorV1();

        //坑基边距c
        float   fDoubleC = fC * 2;
        // b + 2 * c + k * h
        float   fTopB = fB + fDoubleC + fK * fH;
        //    a + 2 * c + k * h
        float   fTopA = fA + fDoubleC + fK * fH;

        //基坑挖土方量：k²h³/3 + (a+2c+kh)(b+2c+kh)h
        float fVolume = (1.0f/3) * fK * fK * fH * fH * fH + fTopB * fTopA * fH;

        // Rounds to three decimals and appends the cubic-metre unit, so the result is display text
        // and not a number.
        return String.format("%.3f立方米", fVolume);
    }

    //刷新 UI 显示
    private void refreshCurUIValue(){

        TextView cell_row1_txt = this.view.findViewById(R.id.cell_row1_txt);
        //row0
        EditText editText1 = this.view.findViewById(R.id.input1);
        EditText editText2 = this.view.findViewById(R.id.input2);
        //row1
        EditText editText3 = this.view.findViewById(R.id.input3);
        EditText editText4 = this.view.findViewById(R.id.input4);

        //选择器标题和4个输入框
        if(cell_row1_txt != null ) {
            cell_row1_txt.setText(getCurSelectorV1Str());
        }
        if(editText1 != null ){
            editText1.setText("");
        }
        if(editText2 != null ){
            editText2.setText("");
        }
        if(editText3 != null ){
            editText3.setText("");
        }
        if(editText4 != null ){
            editText4.setText("");
        }

        //计算结果
        TextView text_value = this.view.findViewById(R.id.text_value);
        if(text_value != null){
            text_value.setText("0");
        }

    }

    /** 计算 */
    private void showAlertDialogCalculate() {

        // Writes the formatted volume into the result view only. Nothing is persisted here.
        TextView text_value = this.view.findViewById(R.id.text_value);
        if(text_value != null){
            text_value.setText(getCurValueCalculate());
        }
    }

    /**选择器 ，
     * nType 为 1 时选择土壤类型*/
    private void showAlertDialogSelector(final int nType) {

        // A Dialog with a custom style. The window attributes below make it full width, content
        // height and anchored to the bottom.
        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        View root = View.inflate(getActivity(), R.layout.layout_alert_selector, null);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);

        root.setMinimumHeight(50);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;//设置对话框位置

        TextView rowTitle1 = root.findViewById(R.id.rowTitle1);
        TextView rowTitle2 = root.findViewById(R.id.rowTitle2);
        TextView rowTitle3 = root.findViewById(R.id.rowTitle3);
        TextView rowTitle4 = root.findViewById(R.id.rowTitle4);

        if(rowTitle1 != null){
            rowTitle1.setText(getSelector1Title(0));
        }
        if(rowTitle2 != null){
            rowTitle2.setText(getSelector1Title(1));
        }
        if(rowTitle3 != null){
            rowTitle3.setText(getSelector1Title(2));
        }
        if(rowTitle4 != null){
            rowTitle4.setText(getSelector1Title(3));
        }


        LinearLayout alert_area_row1 = root.findViewById(R.id.alert_area_row1);
        LinearLayout alert_area_row2 = root.findViewById(R.id.alert_area_row2);
        LinearLayout alert_area_row3 = root.findViewById(R.id.alert_area_row3);
        LinearLayout alert_area_row4 = root.findViewById(R.id.alert_area_row4);
        // Rows 1 to 4 select indices 0 to 3, and only when nType is 1. Any tap refreshes the
        // screen and closes the dialog, even if the index is unchanged.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.alert_area_row1:
                        System.out.println("clear cancel  1");
                        if(nType == 1){
                            m_nAreaIdx1 = 0;
                        }

                        break;
                    case R.id.alert_area_row2:
                        System.out.println("clear sure 2");
                        if(nType == 1){
                            m_nAreaIdx1 = 1;
                        }
                        break;
                    case R.id.alert_area_row3:
                        System.out.println("clear sure 3");
                        if(nType == 1){
                            m_nAreaIdx1 = 2;
                        }
                        break;
                    case R.id.alert_area_row4:
                        System.out.println("clear sure 4");
                        if(nType == 1){
                            m_nAreaIdx1 = 3;
                        }
                        break;
                }

                refreshCurUIValue();
                dialog.dismiss();
            }
        };
        // The modified layout params take effect only once they are written back here, before
        // show.
        dialogWindow.setAttributes(lp);
        dialog.show();

        // The listener is attached only when the first three rows were found.
        if (alert_area_row1 != null && alert_area_row2 != null&& alert_area_row3 != null) {
            alert_area_row1.setOnClickListener(listener);
            alert_area_row2.setOnClickListener(listener);
            alert_area_row3.setOnClickListener(listener);
            alert_area_row4.setOnClickListener(listener);
        }
    }

    /**
     * Hides the keyboard attached to v's window. A null view or a missing input service does
     * nothing.
     */
    public static void hideInputManager(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
