/*
 * Wraps a public, mutable list of RankingInfo entries, rankVoList, which starts null.
 */
package com.zalbevia.bean;

import java.util.List;

public class RankingResultInfo {
    public List<RankingInfo> rankVoList;
}
