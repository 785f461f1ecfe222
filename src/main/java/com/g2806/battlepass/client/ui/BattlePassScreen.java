/*
 * Builds a client-side battle pass screen from BattlePassClientState.snapshot(): a header with
 * season name, end time, progress bar and four stat chips, then a sideways-scrolling row of level
 * cards with reward chips, then a footer with Claim All and Close buttons. build stores the root
 * and calls populate, which clears and rebuilds the whole tree and records
 * BattlePassClientState.revision(). Every call to method_25393 compares that stored revision with
 * the live one and repopulates when they differ, so the screen follows state updates without
 * keeping a snapshot. Claim buttons send requests through BattlePassClientNetworking and stay
 * disabled until such a rebuild replaces them. Scrolling to the current level's card waits in
 * method_25393 until layout has given that card a width.
 */
package com.g2806.battlepass.client.ui;

import com.g2806.battlepass.client.network.BattlePassClientNetworking;
import com.g2806.battlepass.client.state.BattlePassClientState;

import io.wispforest.owo.ui.base.BaseOwoScreen;
import io.wispforest.owo.ui.component.ButtonComponent;
import io.wispforest.owo.ui.component.Components;
import io.wispforest.owo.ui.container.Containers;
import io.wispforest.owo.ui.container.FlowLayout;
import io.wispforest.owo.ui.container.ScrollContainer;
import io.wispforest.owo.ui.core.HorizontalAlignment;
import io.wispforest.owo.ui.core.Insets;
import io.wispforest.owo.ui.core.OwoUIAdapter;
import io.wispforest.owo.ui.core.Sizing;
import io.wispforest.owo.ui.core.Surface;
import io.wispforest.owo.ui.core.VerticalAlignment;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Cards are laid out in the snapshot's list order, while the progress thresholds use a
 * level-sorted copy; because populate can run many times, the fields below point only into the
 * latest build.
 */
@Environment(EnvType.CLIENT)
public class BattlePassScreen extends BaseOwoScreen<FlowLayout> {
    /**
     * Formats the season end for heroSection; the zone comes from the system default at the call
     * site.
     */
    private static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("MMM dd yyyy HH:mm");
    /**
     * Reset to null at the start of each populate and recreated later in the same call.
     */
    private ScrollContainer<FlowLayout> levelScroll;
    /**
     * The card whose level equals currentLevel, else a clamped-index fallback; stays null when the
     * snapshot has no levels.
     */
    private FlowLayout focusedCard;
    /**
     * Set by populate and cleared by method_25393 after scrolling, so the scroll happens once per
     * build.
     */
    private boolean pendingScroll;
    /**
     * Revision the current tree was built from; -1 until the first populate stores a real one.
     */
    private int snapshotRevision = -1;
    /**
     * Unset before build runs, which is why method_25393 checks it for null before repopulating.
     */
    private FlowLayout rootRef;

    @Override
    protected OwoUIAdapter<FlowLayout> createAdapter() {
        return OwoUIAdapter.create(this, Containers::verticalFlow);
    }

    /**
     * clearChildren drops the previous tree, including any buttons left disabled by a claim, so
     * the root's sizing, surface and alignment are set again on each call.
     */
    private void populate(FlowLayout root) {
        root.clearChildren();
        root.sizing(Sizing.fill(100), Sizing.fill(100));
        root.surface(Surface.VANILLA_TRANSLUCENT);
        root.padding(Insets.of(4));
        root.horizontalAlignment(HorizontalAlignment.CENTER);
        root.verticalAlignment(VerticalAlignment.CENTER);

        FlowLayout content = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        content.surface(Surface.VANILLA_TRANSLUCENT);
        content.padding(Insets.of(16));
        content.gap(14);

        ScrollContainer<FlowLayout> viewport = Containers.verticalScroll(Sizing.fill(85), Sizing.fill(90), content);
        viewport.scrollbar(ScrollContainer.Scrollbar.vanillaFlat());
        root.child(viewport);

        // Read once and passed to every builder so all sections describe the same state.
        BattlePassClientState.BattlePassSnapshot snapshot = BattlePassClientState.snapshot();

        // Reset cached refs per populate
        focusedCard = null;
        levelScroll = null;
        pendingScroll = false;
        // A later change to this revision makes method_25393 call populate again.
        snapshotRevision = BattlePassClientState.revision();

        content.child(heroSection(snapshot));

        FlowLayout levelList = Containers.horizontalFlow(Sizing.content(), Sizing.fill(70));
        levelList.gap(8);

        List<FlowLayout> cards = new ArrayList<>(snapshot.levels().size());
        snapshot.levels().forEach(level -> {
            FlowLayout card = levelCard(level, snapshot);
            cards.add(card);
            levelList.child(card);
            // Level numbers are matched, not list positions, so gaps or an offset start in
            // numbering still find the right card.
            if (level.level() == snapshot.currentLevel()) {
                focusedCard = card;
            }
        });

        if (focusedCard == null && !cards.isEmpty()) {
            // Fallback index is currentLevel - 1 clamped into range: with 5 cards, currentLevel 0
            // gives index 0 and currentLevel 12 gives index 4.
            focusedCard = cards.get(Math.min(cards.size() - 1, Math.max(0, snapshot.currentLevel() - 1)));
        }

        levelScroll = Containers.horizontalScroll(Sizing.fill(100), Sizing.fixed(220), levelList);
        levelScroll.scrollbar(ScrollContainer.Scrollbar.vanillaFlat());

        FlowLayout levelSection = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        levelSection.surface(Surface.DARK_PANEL);
        levelSection.padding(Insets.of(12));
        levelSection.gap(8);
        levelSection.child(Components.label(class_2561.method_43470("Rewards").method_27692(class_124.field_1065))
                .horizontalTextAlignment(HorizontalAlignment.LEFT));
        levelSection.child(levelScroll);
        content.child(levelSection);

        // Defer scroll until after layout so widths are valid.
        pendingScroll = true;

        FlowLayout footer = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        footer.horizontalAlignment(HorizontalAlignment.CENTER);
        footer.gap(8);

        // Count claimable levels
        long claimableCount = snapshot.levels().stream()
            .filter(level -> level.level() <= snapshot.currentLevel() && !snapshot.claimedLevels().contains(level.level()))
            .count();

        // Same test as a card's claimable flag: level at or below currentLevel and not in
        // claimedLevels; with none, no Claim All button is added at all.
        if (claimableCount > 0) {
            ButtonComponent claimAllButton = Components.button(class_2561.method_43470("Claim All (" + claimableCount + ")").method_27692(class_124.field_1065), button -> {
                // Disabled and relabelled before sending; the count and button return only when a
                // revision change rebuilds the footer.
                button.active(false);
                button.method_25355(class_2561.method_43470("Claiming All..."));
                BattlePassClientNetworking.sendClaimAll();
            });
            footer.child(claimAllButton);
        }

        ButtonComponent close = Components.button(class_2561.method_43470("Close"), button -> method_25419());
        footer.child(close);
        content.child(footer);
    }

    /**
     * Flags: unlocked when the level is at or below currentLevel, claimed from claimedLevels,
     * claimable as unlocked and not claimed, isNext only for currentLevel + 1. Example with
     * currentLevel 3 and claimed {1}: level 1 shows Claimed, 2 and 3 Ready to claim, 4 Next
     * reward, 5 Locked.
     */
    private FlowLayout levelCard(BattlePassClientState.LevelEntry entry, BattlePassClientState.BattlePassSnapshot snapshot) {
        boolean unlocked = entry.level() <= snapshot.currentLevel();
        boolean claimed = snapshot.claimedLevels().contains(entry.level());
        boolean claimable = unlocked && !claimed;
        boolean isNext = entry.level() == snapshot.currentLevel() + 1;
        FlowLayout card = Containers.verticalFlow(Sizing.fixed(180), Sizing.content());
        card.surface(claimed ? Surface.VANILLA_TRANSLUCENT : (unlocked ? Surface.VANILLA_TRANSLUCENT : Surface.DARK_PANEL));
        card.padding(Insets.of(10));
        card.gap(6);

        class_2561 title = class_2561.method_43470("Level " + entry.level()).method_27692(unlocked ? class_124.field_1065 : (isNext ? class_124.field_1054 : class_124.field_1080));
        card.child(Components.label(title));

        class_2561 xpText = class_2561.method_43470(entry.requiredXp() + " XP total").method_27692(unlocked ? class_124.field_1060 : class_124.field_1063);
        card.child(Components.label(xpText));

        // claimed is tested first, so a claimed level never shows the ready text even though it is
        // unlocked.
        class_2561 status = claimed ? class_2561.method_43470("Claimed").method_27692(class_124.field_1075)
            : claimable ? class_2561.method_43470("Ready to claim").method_27692(class_124.field_1065)
            : unlocked ? class_2561.method_43470("Unlocked").method_27692(class_124.field_1060)
            : isNext ? class_2561.method_43470("Next reward").method_27692(class_124.field_1054)
            : class_2561.method_43470("Locked").method_27692(class_124.field_1079);
        card.child(Components.label(status));

        FlowLayout rewardRow = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        rewardRow.gap(6);
        entry.rewards().forEach(reward -> rewardRow.child(rewardChip(reward, unlocked, claimed, claimable)));
        card.child(rewardRow);

        // Only claimable cards get a button, which sends this card's level number; claimed cards
        // get a static chip, locked ones neither.
        if (claimable) {
            ButtonComponent claimButton = Components.button(class_2561.method_43470("Claim"), button -> {
                button.active(false);
                button.method_25355(class_2561.method_43470("Claiming..."));
                BattlePassClientNetworking.sendClaimLevel(entry.level());
            });
            claimButton.horizontalSizing(Sizing.fill(100));
            card.child(claimButton);
        } else if (claimed) {
            FlowLayout claimedChip = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
            claimedChip.surface(Surface.VANILLA_TRANSLUCENT);
            claimedChip.padding(Insets.of(4));
            claimedChip.child(Components.label(class_2561.method_43470("Claimed")
                .method_27692(class_124.field_1080))
                .horizontalTextAlignment(HorizontalAlignment.CENTER));
            card.child(claimedChip);
        }

        return card;
    }

    /**
     * Builds one reward tile of icon, optional count and label, styled by the flags already
     * computed in levelCard.
     */
    private FlowLayout rewardChip(BattlePassClientState.RewardEntry reward, boolean unlocked, boolean claimed, boolean claimable) {
        FlowLayout chip = Containers.verticalFlow(Sizing.content(), Sizing.content());
        chip.horizontalAlignment(HorizontalAlignment.CENTER);
        chip.gap(2);
        chip.padding(Insets.of(4));
        
        // Visual indication based on claim status
        if (claimed) {
            chip.surface(Surface.VANILLA_TRANSLUCENT);
        } else if (claimable) {
            chip.surface(Surface.VANILLA_TRANSLUCENT);
        } else {
            chip.surface(unlocked ? Surface.VANILLA_TRANSLUCENT : Surface.DARK_PANEL);
        }

        class_1799 displayStack = iconFor(reward);
        // When the icon stack is empty per method_7960, neither item nor count is added and only
        // the label remains.
        if (!displayStack.method_7960()) {
            chip.child(Components.item(displayStack).margins(Insets.bottom(2)));
            // Reads the reward's own stack rather than displayStack, so placeholder icons from
            // iconFor never get a count; shown from x2 up.
            if (!reward.stack().method_7960() && reward.stack().method_7947() > 1) {
                chip.child(Components.label(class_2561.method_43470("x" + reward.stack().method_7947()).method_27692(class_124.field_1075))
                        .horizontalTextAlignment(HorizontalAlignment.CENTER));
            }
        }

        // Same precedence as the card status: claimed, then claimable, then unlocked, then locked.
        class_124 textColor = claimed ? class_124.field_1063
            : claimable ? class_124.field_1054
            : unlocked ? class_124.field_1054
            : class_124.field_1080;
        chip.child(Components.label(class_2561.method_43470(reward.label()).method_27692(textColor))
                .horizontalTextAlignment(HorizontalAlignment.CENTER));

        return chip;
    }

    /**
     * progressSection and statsRow each compute thresholds on their own from this same snapshot,
     * so their numbers agree.
     */
    private FlowLayout heroSection(BattlePassClientState.BattlePassSnapshot snapshot) {
        FlowLayout hero = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        hero.surface(Surface.DARK_PANEL);
        hero.padding(Insets.of(12));
        hero.gap(10);
        hero.horizontalAlignment(HorizontalAlignment.CENTER);

        hero.child(Components.label(class_2561.method_43470(snapshot.seasonName()).method_27695(class_124.field_1067, class_124.field_1065))
            .horizontalTextAlignment(HorizontalAlignment.CENTER));
        // seasonEndEpoch is taken as seconds since the epoch.
        hero.child(Components.label(class_2561.method_43470("Ends: " + FORMATTER.format(Instant.ofEpochSecond(snapshot.seasonEndEpoch()).atZone(ZoneId.systemDefault())))
                .method_27692(class_124.field_1080))
            .horizontalTextAlignment(HorizontalAlignment.CENTER));

        hero.child(progressSection(snapshot));
        hero.child(statsRow(snapshot));
        return hero;
    }

    /**
     * Bar and text measure XP within the current level. Example: levels 1, 2, 3 requiring 100,
     * 250, 500, currentLevel 2, currentXp 300 gives prev 250, next 500, gained 50 of 250, so
     * "Progress 20%", "50 / 250 XP" and a fill of 20.
     */
    private FlowLayout progressSection(BattlePassClientState.BattlePassSnapshot snapshot) {
        FlowLayout container = Containers.verticalFlow(Sizing.fill(100), Sizing.content());
        container.gap(4);

        Thresholds thresholds = computeThresholds(snapshot);
        int prev = thresholds.previous();
        int next = thresholds.next();
        // Floored at 0 so XP below the previous threshold yields an empty bar, not a negative
        // count.
        int gainedThisLevel = Math.max(0, snapshot.currentXp() - prev);
        // At least 1 so the division never hits zero, which happens when next equals prev.
        int neededThisLevel = Math.max(1, next - prev);
        float progress = Math.min(1.0f, (float) gainedThisLevel / neededThisLevel);

        String percentText = String.format("Progress %.0f%%", progress * 100);
        // Equal thresholds mean there is no later level to reach.
        String xpText = next == prev ? "Max" : String.format("%d / %d XP", gainedThisLevel, neededThisLevel);

        container.child(Components.label(class_2561.method_43470(percentText).method_27692(class_124.field_1075))
            .horizontalTextAlignment(HorizontalAlignment.CENTER));

        FlowLayout bar = Containers.horizontalFlow(Sizing.fill(100), Sizing.fixed(12));
        bar.surface(Surface.DARK_PANEL);
        bar.padding(Insets.of(1));

        int fillPercent = Math.round(progress * 100);
        // Rounding can give 0, for example progress 0.004, and then no fill child is added at all.
        if (fillPercent > 0) {
            FlowLayout fill = Containers.verticalFlow(Sizing.fill(fillPercent), Sizing.fill(100));
            int fillColor = 0xFF3EA6FF;
            fill.surface(Surface.flat(fillColor));
            bar.child(fill);
        }
        container.child(bar);

        container.child(Components.label(class_2561.method_43470(xpText).method_27692(class_124.field_1080))
            .horizontalTextAlignment(HorizontalAlignment.CENTER));

        return container;
    }

    private FlowLayout statsRow(BattlePassClientState.BattlePassSnapshot snapshot) {
        FlowLayout stats = Containers.horizontalFlow(Sizing.fill(100), Sizing.content());
        stats.gap(8);

        int totalLevels = snapshot.levels().size();
        // Counts levels at or below currentLevel, whatever their claim state.
        int unlockedLevels = (int) snapshot.levels().stream().filter(l -> l.level() <= snapshot.currentLevel()).count();
        String timeRemaining = formatTimeRemaining(snapshot.seasonEndEpoch());
        Thresholds thresholds = computeThresholds(snapshot);
        int prev = thresholds.previous();
        int next = thresholds.next();
        // XP left to the next threshold, floored at 0; "Max" under the same equal-threshold rule
        // as progressSection.
        String nextXp = next == prev ? "Max" : String.valueOf(Math.max(0, next - snapshot.currentXp()));

        stats.child(statChip("Current Level", String.valueOf(snapshot.currentLevel())));
        stats.child(statChip("Unlocked", unlockedLevels + "/" + totalLevels));
        stats.child(statChip("Next XP", nextXp));
        stats.child(statChip("Time Remaining", timeRemaining));

        return stats;
    }

    /**
     * Sorts a copy by level, then finds the entry equal to currentLevel and the first entry above
     * it; the loop stops at that first higher level.
     */
    private Thresholds computeThresholds(BattlePassClientState.BattlePassSnapshot snapshot) {
        // Build sorted list, align prev/next with progress bar logic
        List<BattlePassClientState.LevelEntry> sorted = new ArrayList<>(snapshot.levels());
        sorted.sort(Comparator.comparingInt(BattlePassClientState.LevelEntry::level));
        int prev = 0;
        int next = snapshot.nextLevelXp();
        BattlePassClientState.LevelEntry currentEntry = null;
        BattlePassClientState.LevelEntry nextEntry = null;
        for (BattlePassClientState.LevelEntry entry : sorted) {
            if (entry.level() == snapshot.currentLevel()) {
                currentEntry = entry;
            } else if (entry.level() > snapshot.currentLevel()) {
                nextEntry = entry;
                break;
            }
        }
        // prev stays 0 at level 1, so the first level's bar counts from zero XP.
        if (snapshot.currentLevel() > 1 && currentEntry != null) {
            prev = currentEntry.requiredXp();
        }
        // With no higher level, next becomes the current entry's requirement, equal to prev when
        // currentLevel > 1, which callers show as Max; with neither entry, snapshot.nextLevelXp()
        // is kept.
        if (nextEntry != null) {
            next = nextEntry.requiredXp();
        } else if (currentEntry != null) {
            next = currentEntry.requiredXp();
        }
        return new Thresholds(prev, next);
    }

    @Environment(EnvType.CLIENT)
    private record Thresholds(int previous, int next) {}

    private FlowLayout statChip(String label, String value) {
        // Width fill(25) lets the four chips from statsRow share one row.
        FlowLayout chip = Containers.verticalFlow(Sizing.fill(25), Sizing.content());
        chip.surface(Surface.VANILLA_TRANSLUCENT);
        chip.padding(Insets.of(6));
        chip.gap(2);
        chip.child(Components.label(class_2561.method_43470(label).method_27692(class_124.field_1080))
            .horizontalTextAlignment(HorizontalAlignment.CENTER));
        chip.child(Components.label(class_2561.method_43470(value).method_27692(class_124.field_1068))
            .horizontalTextAlignment(HorizontalAlignment.CENTER));
        return chip;
    }

    /**
     * Examples: 1 day 5 h 30 m left gives "1d 5h"; 3 h 20 m gives "3h 20m"; an end already past
     * gives "Finished"; exactly now is not negative and gives "0h 0m".
     */
    private String formatTimeRemaining(long seasonEndEpoch) {
        Instant end = Instant.ofEpochSecond(seasonEndEpoch);
        Duration duration = Duration.between(Instant.now(), end);
        if (duration.isNegative()) {
            return "Finished";
        }
        long days = duration.toDays();
        // Hours left over after the whole days, so a day count is paired with 0 to 23 hours.
        long hours = duration.minusDays(days).toHours();
        if (days > 0) {
            return days + "d " + hours + "h";
        }
        // Only reached under one day; minutes are what remains after the whole hours.
        long minutes = duration.minusHours(duration.toHours()).toMinutes();
        return hours + "h " + minutes + "m";
    }

    /**
     * A non-empty reward stack is shown as given through method_7972; otherwise the reward type
     * picks a placeholder icon.
     */
    private class_1799 iconFor(BattlePassClientState.RewardEntry reward) {
        if (!reward.stack().method_7960()) {
            return reward.stack().method_7972();
        }
        // A switch expression with no default must cover each constant, so a new reward type fails
        // to compile until it gets an icon here.
        return switch (reward.type()) {
            case ITEM -> new class_1799(class_1802.field_8106);
            case COMMAND -> new class_1799(class_1802.field_8866);
            case POKEMON -> cobblemonLuckyEgg();
        };
    }

    private class_1799 cobblemonLuckyEgg() {
        // The lookup returns an Optional; when the namespaced id is absent, the stack of
        // class_1802.field_8840 is used instead.
        Optional<class_1792> item = class_7923.field_41178.method_17966(class_2960.method_60655("cobblemon", "lucky_egg"));
        return item.map(class_1799::new).orElseGet(() -> new class_1799(class_1802.field_8840));
    }

    @Override
    protected void build(FlowLayout rootComponent) {
        // Stored before populate so method_25393 can later rebuild into the same root.
        rootRef = rootComponent;
        populate(rootComponent);
    }

    @Override
    public void method_25393() {
        super.method_25393();

        // Polled on each call, so any state change shows up on the next one.
        boolean snapshotChanged = snapshotRevision != BattlePassClientState.revision();
        if (snapshotChanged && rootRef != null) {
            populate(rootRef);
        }

        // The width check holds the scroll until layout has sized the focused card; clearing
        // pendingScroll afterward stops later calls from pulling the row back after the user
        // scrolls it.
        if (pendingScroll && levelScroll != null && focusedCard != null && focusedCard.width() > 0) {
            levelScroll.scrollTo(focusedCard);
            pendingScroll = false;
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
