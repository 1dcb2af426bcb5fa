/*
 * Fills the rating section of RingtoneActivity from a server reply. The reply's code and message
 * give the current user's own rating. Its name/value list gives the average rating and the vote
 * count for each star level. From those counts it sets each level's count text and a bar showing
 * that level's share of all votes. Network failures leave every view unchanged.
 */
package com.dalnevia.ui.activities;

import com.dalnevia.model.ApiResponse;

class RatingCallback implements retrofit2.Callback<ApiResponse> {
    final RingtoneActivity activity;

    RatingCallback(RingtoneActivity ringtoneActivity) {
        this.activity = ringtoneActivity;
    }

    public void onResponse(retrofit2.Call<ApiResponse> call, retrofit2.Response<ApiResponse> response) {
        if (response.isSuccessful()) {
            Integer star1 = 0;
            Integer star2 = 0;
            Integer star3 = 0;
            Integer star4 = 0;
            Integer star5 = 0;
            // Code 200 carries the user's own rating as a whole number in the message. Any other
            // code, 202 included, resets the user's bar to zero.
            if (response.body().getCode().intValue() == 200) {
                // parseInt throws if the message is not a whole number.
                this.activity.userRatingBar.setRating(Integer.parseInt(response.body().getMessage()));
            } else if (response.body().getCode().intValue() == 202) {
                this.activity.userRatingBar.setRating(0.0f);
            } else {
                this.activity.userRatingBar.setRating(0.0f);
            }
            // Code 500 skips the distribution, so the average, the counts and the bars keep their
            // earlier values.
            if (response.body().getCode().intValue() != 500) {
                Float ratingValue = Float.valueOf(0.0f);
                // Names 1 to 5 hold vote counts and rate holds the average. Unknown names are
                // ignored, a missing level stays 0, and a repeated name keeps its last value.
                for (int i = 0; i < response.body().getValues().size(); i++) {
                    if (response.body().getValues().get(i).getName().equals("1")) {
                        star1 = Integer.valueOf(Integer.parseInt(response.body().getValues().get(i).getValue()));
                    }
                    if (response.body().getValues().get(i).getName().equals("2")) {
                        star2 = Integer.valueOf(Integer.parseInt(response.body().getValues().get(i).getValue()));
                    }
                    if (response.body().getValues().get(i).getName().equals("3")) {
                        star3 = Integer.valueOf(Integer.parseInt(response.body().getValues().get(i).getValue()));
                    }
                    if (response.body().getValues().get(i).getName().equals("4")) {
                        star4 = Integer.valueOf(Integer.parseInt(response.body().getValues().get(i).getValue()));
                    }
                    if (response.body().getValues().get(i).getName().equals("5")) {
                        star5 = Integer.valueOf(Integer.parseInt(response.body().getValues().get(i).getValue()));
                    }
                    if (response.body().getValues().get(i).getName().equals("rate")) {
                        ratingValue = Float.valueOf(Float.parseFloat(response.body().getValues().get(i).getValue()));
                    }
                }
                this.activity.ratingBar.setRating(ratingValue.floatValue());
                this.activity.ratingText.setText(String.valueOf(ratingValue));
                this.activity.oneStarCount.setText(String.valueOf(star1));
                this.activity.twoStarCount.setText(String.valueOf(star2));
                this.activity.threeStarCount.setText(String.valueOf(star3));
                this.activity.fourStarCount.setText(String.valueOf(star4));
                this.activity.fiveStarCount.setText(String.valueOf(star5));
                // The sum of all five levels is the divisor for every bar's percentage.
                Integer totalRates = Integer.valueOf((((star1.intValue() + star2.intValue()) + star3.intValue()) + star4.intValue()) + star5.intValue());
                // avoid division by zero when nobody has rated yet
                if (totalRates.intValue() == 0) {
                    totalRates = Integer.valueOf(1);
                }
                // Integer division truncates. With one vote each at three levels, the total is 3
                // and each of those bars gets 100 / 3 = 33. With no votes, the divisor 1 gives 0
                // for every bar.
                this.activity.oneStarBar.setProgress((star1.intValue() * 100) / totalRates.intValue());
                this.activity.twoStarBar.setProgress((star2.intValue() * 100) / totalRates.intValue());
                this.activity.threeStarBar.setProgress((star3.intValue() * 100) / totalRates.intValue());
                this.activity.fourStarBar.setProgress((star4.intValue() * 100) / totalRates.intValue());
                this.activity.fiveStarBar.setProgress((star5.intValue() * 100) / totalRates.intValue());
            }
        }
    }

    public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
    }
}
