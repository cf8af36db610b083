package com.sollelix.sollelix;

/**
 * The first rank image: as the user space's head photo, the default avatar on start or failure.
 */
class FirstRankImageListener extends UserSpaceImageLoadListener {

    FirstRankImageListener(RankActivity activity) {
        super(activity.firstImage);
    }
}
