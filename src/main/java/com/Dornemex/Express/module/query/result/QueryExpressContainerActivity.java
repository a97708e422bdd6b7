/*
 * Starts a container activity for query results, passing along the caller's extras with the query
 * result fragment's class name stored under the key fragmentName.
 */
package com.Dornemex.Express.module.query.result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.Dornemex.Express.module.main.FragmentContainerActivity;

public class QueryExpressContainerActivity  extends FragmentContainerActivity {

    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, QueryExpressContainerActivity.class);
        // A null bundle is replaced so the name can still be stored; a non-null bundle is changed
        // in place, so the caller's Bundle also gains this key.
        if (null == bundle) bundle = new Bundle();
        bundle.putString("fragmentName", QueryResultParentFragment.class.getName());
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
