package com.sollelix.sollelix;

/**
 * The second rank image: as the user space's head photo, the default avatar on start or failure.
 */
class SecondRankImageListener extends UserSpaceImageLoadListener {

    SecondRankImageListener(RankActivity activity) {
        super(activity.secondImage);
    }
}
