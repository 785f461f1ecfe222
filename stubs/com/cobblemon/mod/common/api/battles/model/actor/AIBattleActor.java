// Stand-in for Cobblemon's AIBattleActor: a side no player controls.
package com.cobblemon.mod.common.api.battles.model.actor;

import java.util.List;

public class AIBattleActor extends BattleActor {
    public AIBattleActor() {
        super(List.of());
    }
}
