/*
 * Feeds a grid of menu entries, where each cell shows an entry's title, a badge with its count,
 * and an icon looked up by name among the app's mipmap resources. getView builds a new cell from
 * the item_gridview layout on every call instead of reusing convertView, and it reads the entry at
 * the given position from the shared list.
 */
package com.dordaren.demo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.dordaren.demo.R;
import com.dordaren.demo.entity.MenuEntity;

import java.util.List;

//定义一个IndexDataAdapter
public class IndexDataAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor stores the caller's list by reference, so later changes to it appear once
     * the owning view refreshes.
     */
    public List<MenuEntity>list;
    private LayoutInflater li;


    public IndexDataAdapter(Context context, List<MenuEntity>list){
        this.context = context;
        this.list = list;
        li =  LayoutInflater.from(context);//获取布局填充对象
    }


    @Override
    public int getCount() {
        //getCount()方法是用来获取数据的总量
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        //getItem()方法是根据位置来获得数据
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids shift whenever entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //getView()方法用得最多，用来返回每条Item项的View对象

        MenuEntity ie = list.get(position);
        View v = null;
        if (null != li){
            //判断是否引入布局，如果没有直接返回null
            v = li.inflate(R.layout.item_gridview,null);//将布局文件转换成View对象

           BGABadgeImageView imageView = (BGABadgeImageView)v.findViewById(R.id.iv_gridview);//获取布局文件中的imageView组件
            TextView tv = (TextView)v.findViewById(R.id.tv_gridview);//获取布局文件中的textView组件
            tv.setText(ie.getTitle());
            // Only a count of exactly "0" hides the badge. Any other string is shown as badge
            // text, so "3" shows a badge reading 3.
            if (ie.getNum().equals("0")){
                imageView.hiddenBadge();
            }else {
                imageView.showTextBadge(ie.getNum());
            }
            //Context.getResources()获取Resource对象
            //getIdentifier()方法是按名字读取mipmap文件夹下的图片资源
            //参数1：图片的名字 参数2：资源类型 参数3：图片所属包的名字
            imageView.setImageResource(context.getResources().getIdentifier(ie.getIco(), "mipmap", context.getPackageName()));//获取res/mipmap文件夹下的图片
        }
        return v;
    }
}
