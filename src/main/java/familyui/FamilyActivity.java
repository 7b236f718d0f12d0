package familyui;

import app.core3.BaseActivity;

/**
 * A screen that lists the family's children as a filter (publications, citations): the shared
 * list adapter's family rows (kind 24) read and tint themselves from it.
 */
public abstract class FamilyActivity extends BaseActivity {
}
