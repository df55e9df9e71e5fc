package dranetix.com.drivingschool;

/**
 * Pages of CustomPagerAdapter: each constant names a title string and a page layout.
 */
enum CustomPagerEnum {
    ;

    private int mTitleResId;
    private int mLayoutResId;

    /**
     * Both values are resource ids, fixed for each constant when the enum class loads.
     */
    CustomPagerEnum(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
