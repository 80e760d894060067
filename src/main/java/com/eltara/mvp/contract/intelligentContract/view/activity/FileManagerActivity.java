package com.eltara.mvp.contract.intelligentContract.view.activity;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eltara.R;
import com.eltara.mvp.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录仪媒体库的文件列表：extras ServerIp（记录仪地址）、orger（"1" 记录仪媒体，"2" 手机相册，"3" 已下载）、drive_recorder。
 * 手机相册与已下载列出手机本地目录里的文件；记录仪媒体要连上记录仪才能读取，未连接时给出提示。
 */
public class FileManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        setLeftBlack();
        String orger = getIntent().getStringExtra("orger");
        String serverIp = getIntent().getStringExtra("ServerIp");
        TextView empty = (TextView) findViewById(R.id.tv_file_manager_empty);
        ListView list = (ListView) findViewById(R.id.lv_file_manager);
        List<String> names = new ArrayList<String>();
        if ("1".equals(orger)) {
            setCenterTitle("记录仪媒体");
            if (serverIp == null) {
                empty.setText("未连接记录仪");
            }
        } else {
            setCenterTitle("2".equals(orger) ? "手机相册" : "已下载");
            File dir = "2".equals(orger)
                    ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    : getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    names.add(f.getName());
                }
            }
            if (names.isEmpty()) {
                empty.setText("暂无文件");
            }
        }
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
