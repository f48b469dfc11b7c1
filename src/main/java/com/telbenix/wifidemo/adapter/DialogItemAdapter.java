/*
 * Fills each row of a dialog list with one Wi-Fi scan result, showing its SSID and a signal icon
 * chosen from the received level. The list widget calls getCount and getView. getView either
 * inflates a new row or reuses one, keeps its two child views in a ViewHolder stored as the row's
 * tag, then binds the ScanResult returned by getItem.
 */
package com.telbenix.wifidemo.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbenix.wifidemo.R;

import java.util.List;

public class DialogItemAdapter extends BaseAdapter {

    LayoutInflater inflater;

    public List<ScanResult> list;


    public DialogItemAdapter(Context context, List<ScanResult> list) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ScanResult getItem(int position) {
        // Returns null when the position equals the count or the list is null. Every other
        // position goes straight to List.get.
        if (position != getCount() && list != null) {
            return list.get(position);
        } else {
            return null;
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its ViewHolder as its tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.dialog_item, null);
            viewHolder.tv_wifi_name = convertView.findViewById(R.id.tv_wifi_name);
            viewHolder.iv_wifi_info = convertView.findViewById(R.id.iv_wifi_info);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ScanResult scanResult = getItem(position);
        viewHolder.tv_wifi_name.setText(scanResult.SSID);

        // level is in dBm, and higher means stronger. The checks run from strongest down: -60
        // fails -50 and -55 but passes -65, giving ico_wifi_c, and anything below -65 gets
        // ico_wifi_b.
        if (scanResult.level >= -50) {
            viewHolder.iv_wifi_info.setImageResource(R.mipmap.ico_wifi_e);
        } else if (scanResult.level >= -55){
            viewHolder.iv_wifi_info.setImageResource(R.mipmap.ico_wifi_d);
        }else if (scanResult.level >= -65) {
            viewHolder.iv_wifi_info.setImageResource(R.mipmap.ico_wifi_c);
        } else{
            viewHolder.iv_wifi_info.setImageResource(R.mipmap.ico_wifi_b);
        }

        return convertView;
    }


    public static class ViewHolder {
        public TextView tv_wifi_name;
        public ImageView iv_wifi_info;

    }

}
