/*
 * Hosts one QQTemplateFragment in the content frame. The fragment is built from a JSON string when
 * the launching intent carries one, and otherwise from title, content and id strings. start() is
 * the launcher that supplies those three strings.
 */
package com.Dornemex.Express.fragment.notifice.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.Dornemex.Express.R;
import com.Dornemex.Express.fragment.message.BaseFragmentActivity;

/**
 * 添加QQ模板
 */
public class AddQQTemplateActivity extends BaseFragmentActivity{
	public static final String TITLE_KEY = "item_title";
	public static final String CONTENT_KEY = "item_content";
	public static final String ID_KEY = "item_id";
	public static final String JSON_KEY = "json";

	QQTemplateFragment templateFragment;
	private String title;
	private String content;
	private String id;
	/**
	 * Decides which factory builds the fragment. It stays null unless the intent carries a JSON
	 * extra.
	 */
	private String json=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_add_qq_template);
		if(getIntent()!=null){
			title=getIntent().getStringExtra(TITLE_KEY);
			content=getIntent().getStringExtra(CONTENT_KEY);
			id=getIntent().getStringExtra(ID_KEY);
			json=getIntent().getStringExtra(JSON_KEY);
		}

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// A JSON extra takes precedence; title, content and id are still read but go unused in
		// that case.
		if(json==null){
		    templateFragment =QQTemplateFragment.newInstance(title, content, id);
		}else{
			templateFragment =QQTemplateFragment.newInstanceFromJson(json);
		}
		
		// replace swaps out whatever fragment currently occupies content_frame.
		ft.replace(R.id.content_frame, templateFragment);
		ft.commit();

	}

	/**
	 * Puts no JSON extra, so an activity opened here always builds its fragment from title,
	 * content and id.
	 */
	public static void start(Context ctx,String title,String content,String id){
		Intent intent=new Intent(ctx, AddQQTemplateActivity.class);
		intent.putExtra(TITLE_KEY, title);
		intent.putExtra(CONTENT_KEY, content);
		intent.putExtra(ID_KEY, id);
		ctx.startActivity(intent);
	}
}
