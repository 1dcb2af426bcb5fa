// Stand-in for LikeButton's OnLikeListener (com.like, not served on Maven Central): told when a click likes or unlikes the button.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
