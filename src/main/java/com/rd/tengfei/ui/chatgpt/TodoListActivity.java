/*
 * Lists the bound watch's stored to-dos. On delete it stores the rest under the watch's address,
 * has the presenter update the chat history, and sends the new count followed by each remaining
 * to-do. The layout is inflated by hand and wrapped in a lambda ViewBinding, so its views are
 * found by id rather than through generated fields.
 */
package com.rd.tengfei.ui.chatgpt;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.notification.ChatTodoBean;
import com.rd.rdbluetooth.utils.BleSpUtils;
import com.rd.rdpresenter.presenter.chatgpt.TodoListPresenter;
import com.rd.rdpresenter.view.chatgpt.TodoListView;
import com.rd.rdutils.share.ShareTool;
import com.rd.tengfei.adapter.TodoListAdapter;
import com.rd.tengfei.bdnotification.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.TitleBarItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The AI chat's to-dos of the bound watch, opened from the chat screens' menu icon (extra
 * "maxLength": the watch's text limit). Each row shows the question, the answer, the date and the
 * time; delete drops it here and in the chat history and sends the watch the list again; share
 * shares its text.
 */
public class TodoListActivity extends BasePresenterActivity<TodoListPresenter, ViewBinding> implements TodoListView {
    private RecyclerView recyclerView;
    private TodoListAdapter adapter;
    private int maxLength;

    @Override
    public ViewBinding createBinding() {
        // ViewBinding has only getRoot, so the lambda returning root is a complete binding. The
        // RecyclerView is kept here because initView needs it after setContentView.
        View root = getLayoutInflater().inflate(R.layout.activity_chat_todo_list, null);
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return () -> root;
    }

    @Override
    public TodoListPresenter createPresenter() {
        return new TodoListPresenter(this);
    }

    @Override
    public void initView() {
        ((TitleBarItem) findViewById(R.id.title_bar_item)).initTitle(this, R.string.chat_todo_list, true);
        // Without the extra the limit is 252.
        maxLength = getIntent().getIntExtra("maxLength", 252);
        adapter = new TodoListAdapter(this, deviceTodos());
        adapter.setOnItemClickListener(new TodoListAdapter.OnItemClickListener() {
            @Override
            public void onItemTap(int position) {
                ChatTodoBean bean = adapter.getData().get(position);
                new ShareTool(TodoListActivity.this).shareText(TodoListActivity.this,
                        bean.getQuestion() + "\n" + bean.getContent(), bean.getQuestion());
            }

            @Override
            public void onItemDelete(int position) {
                delete(adapter.getData().get(position));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public int getTodoCount() {
        // Returns the maxLength extra, not the number of to-dos.
        return maxLength;
    }

    private String address() {
        ChangesDeviceEvent event = getChangesDeviceEvent3();
        // Empty when there is no device event or it has no connection data.
        return event == null || event.getBleBase() == null ? "" : event.getBleBase().getAddress();
    }

    private List<ChatTodoBean> deviceTodos() {
        List<ChatTodoBean> list = new ArrayList<>();
        for (ChatTodoBean bean : BleSpUtils.getInstance().getChatGPTTodoList()) {
            // address() is read for each stored to-do; only those whose device id equals it are
            // kept.
            if (address().equals(bean.getDeviceId())) {
                list.add(bean);
            }
        }
        return list;
    }

    private void delete(ChatTodoBean bean) {
        adapter.removeItem(bean);
        List<ChatTodoBean> todos = adapter.getData();
        // The remaining list replaces the stored to-dos for this address.
        BleSpUtils.getInstance().saveChatTodoList(todos, address());
        presenter.updateTodo(false, bean.getSessionId(), bean.getDeviceId(), bean.getType());
        // The count goes first, then each to-do with its index: with three left the calls are (3,
        // 0), (3, 1) and (3, 2); with none left, only the count 0 is sent.
        presenter.sendTodoFlag(todos.size());
        for (int i = 0; i < todos.size(); i++) {
            presenter.pushTodo(todos.size(), i, todos.get(i));
        }
    }
}
