/*
 * Shows chat to-do entries in a RecyclerView, each with a tap area, a delete button and a share
 * button. Holders store their bound position; a row tap goes to item2ClickListener.onItemClick,
 * delete to itemClickListener.onItemDelete and share to itemClickListener.onItemTap, each skipped
 * when its listener is unset. setData, removeItem and removeItems change the list and then redraw
 * every row.
 */
package com.rd.tengfei.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.tengfei.adapter.listener.OnItem2ClickListener;
import com.rd.tengfei.bdnotification.databinding.ItemChatgptTodoBinding;

import java.util.List;

public class TodoListAdapter extends RecyclerView.Adapter<TodoListAdapter.DataViewHolder>{

    /**
     * May be null; getItemCount treats null as zero rows.
     */
    public List<ChatTodoBean> todoList;
    public Context context;

    public TodoListAdapter(Context context, List<ChatTodoBean> todoList) {
        this.context = context;
        this.todoList = todoList;
    }

    public OnItem2ClickListener item2ClickListener;
    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener{
        void onItemTap(int position);
        void onItemDelete(int position);
    }

    public void setData(List<ChatTodoBean> todoList) {
        this.todoList = todoList;
        notifyDataSetChanged();
    }

    public void removeItem(ChatTodoBean todoBean) {
        todoList.remove(todoBean);
        notifyDataSetChanged();
    }

    public void removeItems(List<ChatTodoBean> beanList) {
        // Removes every element equal to any entry of beanList, including repeats.
        todoList.removeAll(beanList);
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter draws from, so edits made through it show only after a
     * notify call.
     */
    public List<ChatTodoBean> getData() {
        return todoList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    public void setOnItem2ClickListener(OnItem2ClickListener item2ClickListener){
        this.item2ClickListener = item2ClickListener;
    }
    @Override
    public void onBindViewHolder(@NonNull DataViewHolder holder, int position) {
        holder.bind(position);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in bind and read by the three listeners created once in the constructor.
         */
        public int position;
        public final ItemChatgptTodoBinding binding;
        public DataViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemChatgptTodoBinding.bind(itemView);
            binding.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (item2ClickListener != null){
                       item2ClickListener.onItemClick(position);
                   }
                }
            });

            binding.clDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        itemClickListener.onItemDelete(position);
                    }
                }
            });

            // The share button reports through onItemTap, not through a separate share callback.
            binding.clShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.onItemTap(position);
                    }
                }
            });
        }

        public void bind(int position){
            this.position = position;
            ChatTodoBean todoBean = todoList.get(position);
            binding.tvDate.setText(todoBean.getDateWeek());
            // Hour and minute are joined with ":" exactly as returned, with no padding added.
            binding.tvTime.setText(todoBean.getHour() + ":" + todoBean.getMinute());
            binding.tvMy.setText(todoBean.getQuestion());
            // TextUtils.isEmpty is true for null or empty text, so the title is shown whenever
            // content is missing.
            binding.tvChatgpt.setText(TextUtils.isEmpty(todoBean.getContent()) ? todoBean.getTitle() : todoBean.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return todoList == null ? 0 : todoList.size();
    }

    @NonNull
    @Override
    public DataViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemChatgptTodoBinding binding = ItemChatgptTodoBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new DataViewHolder(binding.getRoot());
    }
}
