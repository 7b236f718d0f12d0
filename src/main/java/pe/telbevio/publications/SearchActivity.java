/*
 * An activity that only inflates its layout when created; it sets no listeners and loads no data.
 */
package pe.telbevio.publications;

import android.os.Bundle;

import app.core3.BaseActivity;

public class SearchActivity extends BaseActivity {
    public SearchActivity()
    {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131558544);

    }
}
