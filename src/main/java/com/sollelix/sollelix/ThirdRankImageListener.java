package com.sollelix.sollelix;

/**
 * The third rank image: as the user space's head photo, the default avatar on start or failure.
 */
class ThirdRankImageListener extends UserSpaceImageLoadListener {

    ThirdRankImageListener(RankActivity activity) {
        super(activity.thirdImage);
    }
}
