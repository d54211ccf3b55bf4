/*
 * Builds a fresh map per reward; LinkedHashMap keeps "id" before "amount" when the map is
 * iterated.
 */
package mappers;

import java.util.LinkedHashMap;
import java.util.Map;

import rewards.Reward;

/** A reward as the UI engine's channel takes it. */
public final class RewardMapper {
    public static Map toMap(Reward reward) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", reward.id);
        map.put("amount", reward.amount);
        return map;
    }
}
