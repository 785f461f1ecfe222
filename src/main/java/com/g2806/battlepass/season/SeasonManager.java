/*
 * Wraps one season config and answers whether that season is running right now.
 */
package com.g2806.battlepass.season;

import com.g2806.battlepass.config.SeasonConfig;

import java.time.Instant;

public class SeasonManager {
    private final SeasonConfig season;

    public SeasonManager(SeasonConfig season) {
        this.season = season;
    }

    public SeasonConfig season() {
        return season;
    }

    public boolean isSeasonActiveNow() {
        // Start is inclusive and end exclusive, so a season from 0 to 1 has already ended.
        long now = Instant.now().getEpochSecond();
        return now >= season.startEpochSeconds() && now < season.endEpochSeconds();
    }
}
