/*
 * Wraps a Bukkit ItemStack together with the ItemMeta read from it once, and offers chained
 * setters and getters that edit that meta, plus a few that change the stack directly (amount,
 * durability, data). Static factories create either a plain ItemBuilder or one of ten nested
 * subclasses, each of which casts the shared meta to one narrower meta interface (banner, block
 * state, book, stored enchantments, firework effect, firework, leather armor, map, potion, skull)
 * and adds methods for it. Setters return the builder, so calls chain. build() is called last to
 * write the edited meta onto the stack, which it then returns. Copying a builder shares its item
 * and meta rather than duplicating them.
 */
package fr.renletra.main.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Color;
import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.banner.Pattern;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.MapMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ItemBuilder {

    /**
     * Builder for items whose meta is a BannerMeta. Construction casts the base meta, so a stack
     * whose meta is of another type fails there with a ClassCastException. The meta field below
     * hides the inherited one under the narrower type, and both name the same object.
     */
    public static class BannerMetaBuilder extends ItemBuilder {
        /**
         * Same object as ItemBuilder.meta, held as BannerMeta so each banner call needs no cast.
         */
        private final BannerMeta meta;

        /**
         * Private, so instances come only from the banner(...) factories and the copy constructor.
         */
        private BannerMetaBuilder(ItemStack item) {
            super(item);
            meta = (BannerMeta) super.meta;
        }

        /**
         * super(clone) takes over the source's item and meta, so the cast repeats on that shared
         * meta.
         */
        public BannerMetaBuilder(BannerMetaBuilder clone) {
            super(clone);
            meta = (BannerMeta) super.meta;
        }

        @Override
        public BannerMetaBuilder clone() {
            return new BannerMetaBuilder(this);
        }

        /**
         * Replaces the whole pattern list. list() turns zero patterns into an empty list, one into
         * a singleton and more into an array-backed view, all in argument order.
         */
        public BannerMetaBuilder bannerPatterns(Pattern... patterns) {
            meta.setPatterns(list(patterns));
            return this;
        }

        /**
         * Overwrites the pattern at index. The index must already exist in the meta's pattern
         * list.
         */
        public BannerMetaBuilder bannerPattern(int index, Pattern pattern) {
            meta.setPattern(index, pattern);
            return this;
        }

        public BannerMetaBuilder addBannerPatterns(Pattern... patterns) {
            // Appends one at a time, so the new patterns follow the existing ones in argument
            // order.
            for (Pattern pattern : patterns) meta.addPattern(pattern);
            return this;
        }

        public BannerMetaBuilder removeBannerPattern(Pattern pattern) {
            // Only the first pattern equal to the argument is removed, and the list is then
            // written back with setPatterns.
            List<Pattern> patterns = meta.getPatterns();
            patterns.remove(pattern);
            meta.setPatterns(patterns);
            return this;
        }

        public BannerMetaBuilder removeBannerPattern(int index) {
            meta.removePattern(index);
            return this;
        }

        public BannerMetaBuilder clearBannerPatterns() {
            // Hands the meta an empty list rather than null.
            meta.setPatterns(Collections.emptyList());
            return this;
        }

        public boolean hasBannerPatterns() {
            return !meta.getPatterns().isEmpty();
        }

        public boolean hasBannerPattern(Pattern pattern) {
            return meta.getPatterns().contains(pattern);
        }

        public boolean hasBannerPattern(int index) {
            // True when index is below the pattern count. With 3 patterns, index 2 gives true and
            // index 3 gives false.
            return meta.getPatterns().size() > index;
        }

        public List<Pattern> bannerPatterns() {
            return meta.getPatterns();
        }

        public Pattern bannerPattern(int index) {
            // Index is passed unchanged to BannerMeta.getPattern.
            return meta.getPattern(index);
        }

        public int numBannerPatterns() {
            return meta.numberOfPatterns();
        }

        @Deprecated
        public BannerMetaBuilder bannerBaseColor(DyeColor color) {
            // Base color goes straight to BannerMeta.setBaseColor; the getter below reads it back.
            meta.setBaseColor(color);
            return this;
        }

        @Deprecated
        public DyeColor bannerBaseColor() {
            return meta.getBaseColor();
        }
    }

    /**
     * Builder for items whose meta is a BlockStateMeta. The constructor cast throws
     * ClassCastException for any other meta type.
     */
    public static class BlockStateMetaBuilder extends ItemBuilder {
        private final BlockStateMeta meta;

        private BlockStateMetaBuilder(ItemStack item) {
            super(item);
            meta = (BlockStateMeta) super.meta;
        }

        public BlockStateMetaBuilder(BlockStateMetaBuilder clone) {
            super(clone);
            meta = (BlockStateMeta) super.meta;
        }

        @Override
        public BlockStateMetaBuilder clone() {
            return new BlockStateMetaBuilder(this);
        }

        /**
         * Stores the given block state in the meta. hasBlockState reports whether one has been
         * set.
         */
        public BlockStateMetaBuilder blockState(BlockState blockState) {
            meta.setBlockState(blockState);
            return this;
        }

        public BlockState blockState() {
            return meta.getBlockState();
        }

        public boolean hasBlockState() {
            return meta.hasBlockState();
        }
    }

    /**
     * Builder for items whose meta is a BookMeta. Page methods mix two index styles: those passing
     * through to BookMeta use its page numbers, and those working on a copied list use list
     * positions.
     */
    public static class BookMetaBuilder extends ItemBuilder {
        private final BookMeta meta;

        private BookMetaBuilder(ItemStack item) {
            super(item);
            meta = (BookMeta) super.meta;
        }

        public BookMetaBuilder(BookMetaBuilder clone) {
            super(clone);
            meta = (BookMeta) super.meta;
        }

        @Override
        public BookMetaBuilder clone() {
            return new BookMetaBuilder(this);
        }

        public BookMetaBuilder bookPages(String... pages) {
            // Replaces every page with the given ones, in argument order.
            meta.setPages(pages);
            return this;
        }

        public BookMetaBuilder bookPage(int index, String page) {
            // index goes unchanged to BookMeta.setPage, which counts pages from 1.
            meta.setPage(index, page);
            return this;
        }

        public BookMetaBuilder addBookPage(String... pages) {
            // Appends the pages after the existing ones.
            meta.addPage(pages);
            return this;
        }

        public BookMetaBuilder removeBookPage(String page) {
            // Edits an ArrayList copy of the pages, so removal never acts on the list getPages
            // returned. Only the first page with equal text is removed, and the result is written
            // back with setPages.
            List<String> pages = new ArrayList<>(meta.getPages());
            pages.remove(page);
            meta.setPages(pages);
            return this;
        }

        public BookMetaBuilder removeBookPage(int index) {
            // Here index is a 0-based position in the copied list, because an int argument selects
            // List.remove(int). Index 0 drops the first page, and an index at or past the page
            // count throws IndexOutOfBoundsException.
            List<String> pages = new ArrayList<>(meta.getPages());
            pages.remove(index);
            meta.setPages(pages);
            return this;
        }

        public BookMetaBuilder clearBookPages() {
            // Sets an empty page list rather than null.
            meta.setPages(Collections.emptyList());
            return this;
        }

        public boolean hasBookPages() {
            return meta.hasPages();
        }

        public boolean hasBookPage(String page) {
            return meta.getPages().contains(page);
        }

        public boolean hasBookPage(int index) {
            // Compares against the page list's size. With 2 pages, index 1 gives true and index 2
            // gives false.
            return meta.getPages().size() > index;
        }

        public List<String> bookPages() {
            return meta.getPages();
        }

        public String bookPage(int index) {
            // index goes unchanged to BookMeta.getPage, which counts pages from 1.
            return meta.getPage(index);
        }

        public int numBookPages() {
            return meta.getPageCount();
        }

        public BookMetaBuilder bookAuthor(String author) {
            meta.setAuthor(author);
            return this;
        }

        public BookMetaBuilder clearBookAuthor() {
            // Passing null to setAuthor removes the author, and hasBookAuthor then reads false.
            meta.setAuthor(null);
            return this;
        }

        public boolean hasBookAuthor() {
            return meta.hasAuthor();
        }

        public String bookAuthor() {
            return meta.getAuthor();
        }

        public BookMetaBuilder bookTitle(String title) {
            meta.setTitle(title);
            return this;
        }

        public BookMetaBuilder clearBookTitle() {
            // Passing null to setTitle removes the title, and hasBookTitle then reads false.
            meta.setTitle(null);
            return this;
        }

        public boolean hasBookTitle() {
            return meta.hasTitle();
        }

        public String bookTitle() {
            return meta.getTitle();
        }
    }

    /**
     * Builder for items whose meta is an EnchantmentStorageMeta. Stored enchantments are kept
     * apart from the item's own enchantments, which the inherited enchant methods handle.
     */
    public static class EnchantmentStorageMetaBuilder extends ItemBuilder {
        private final EnchantmentStorageMeta meta;

        private EnchantmentStorageMetaBuilder(ItemStack item) {
            super(item);
            meta = (EnchantmentStorageMeta) super.meta;
        }

        public EnchantmentStorageMetaBuilder(EnchantmentStorageMetaBuilder clone) {
            super(clone);
            meta = (EnchantmentStorageMeta) super.meta;
        }

        @Override
        public EnchantmentStorageMetaBuilder clone() {
            return new EnchantmentStorageMetaBuilder(this);
        }

        public EnchantmentStorageMetaBuilder storeEnchant(Enchantment ench, int lvl) {
            // Defaults ignoreLvlRestriction to true, so levels above an enchantment's usual
            // maximum are accepted.
            return storeEnchant(ench, lvl, true);
        }

        public EnchantmentStorageMetaBuilder storeEnchant(Enchantment ench, int level, boolean ignoreLvlRestriction) {
            meta.addStoredEnchant(ench, level, ignoreLvlRestriction);
            return this;
        }

        public EnchantmentStorageMetaBuilder removeStoredEnchant(Enchantment ench) {
            meta.removeStoredEnchant(ench);
            return this;
        }

        public EnchantmentStorageMetaBuilder removeStoredEnchants() {
            // Removes, one by one, each enchantment found among the stored keys at the time of the
            // call.
            for (Enchantment ench : meta.getStoredEnchants().keySet()) meta.removeStoredEnchant(ench);
            return this;
        }

        public boolean hasStored(Enchantment ench) {
            return meta.hasStoredEnchant(ench);
        }

        public boolean hasStoredEnchants() {
            return meta.hasStoredEnchants();
        }

        public int getStoredEnchant(Enchantment ench) {
            // Returns the stored level that the meta reports for ench.
            return meta.getStoredEnchantLevel(ench);
        }

        public Map<Enchantment, Integer> storedEnchants() {
            return meta.getStoredEnchants();
        }

        public int numStoredEnchants() {
            return meta.getStoredEnchants().size();
        }

        public boolean storedConflict(Enchantment ench) {
            // Asks the meta whether any stored enchantment conflicts with ench.
            return meta.hasConflictingStoredEnchant(ench);
        }
    }

    /**
     * Builder for items whose meta is a FireworkEffectMeta, which holds one effect rather than a
     * list.
     */
    public static class FireworkEffectMetaBuilder extends ItemBuilder {
        private final FireworkEffectMeta meta;

        private FireworkEffectMetaBuilder(ItemStack item) {
            super(item);
            meta = (FireworkEffectMeta) super.meta;
        }

        public FireworkEffectMetaBuilder(FireworkEffectMetaBuilder clone) {
            super(clone);
            meta = (FireworkEffectMeta) super.meta;
        }

        @Override
        public FireworkEffectMetaBuilder clone() {
            return new FireworkEffectMetaBuilder(this);
        }

        public FireworkEffectMetaBuilder fireworkEffect(FireworkEffect effect) {
            meta.setEffect(effect);
            return this;
        }

        public FireworkEffectMetaBuilder clearFireworkEffect() {
            // Passing null to setEffect removes the effect.
            meta.setEffect(null);
            return this;
        }

        public boolean hasFireworkEffect() {
            return meta.hasEffect();
        }

        public FireworkEffect fireworkEffect() {
            return meta.getEffect();
        }
    }

    /**
     * Builder for items whose meta is a FireworkMeta, which holds an ordered list of effects plus
     * a power value.
     */
    public static class FireworkMetaBuilder extends ItemBuilder {
        private final FireworkMeta meta;

        private FireworkMetaBuilder(ItemStack item) {
            super(item);
            meta = (FireworkMeta) super.meta;
        }

        public FireworkMetaBuilder(FireworkMetaBuilder clone) {
            super(clone);
            meta = (FireworkMeta) super.meta;
        }

        @Override
        public FireworkMetaBuilder clone() {
            return new FireworkMetaBuilder(this);
        }

        /**
         * Clears first, so the meta ends up holding exactly the given effects. With no arguments
         * the getter fireworkEffects() runs instead; clearFireworkEffects() leaves none.
         */
        public FireworkMetaBuilder fireworkEffects(FireworkEffect... effects) {
            // Clearing comes before adding, because otherwise the old effects would stay in front
            // of the new ones.
            meta.clearEffects();
            meta.addEffects(effects);
            return this;
        }

        public FireworkMetaBuilder fireworkEffect(int index, FireworkEffect effect) {
            // The meta is rebuilt from a copy: the slot is replaced, then the meta is cleared and
            // refilled in order. Effects [A, B, C] with index 1 and D become [A, D, C]. An index
            // at or past the size throws IndexOutOfBoundsException from ArrayList.set.
            List<FireworkEffect> effects = new ArrayList<>(meta.getEffects());
            effects.set(index, effect);
            meta.clearEffects();
            meta.addEffects(effects);
            return this;
        }

        public FireworkMetaBuilder addFireworkEffects(FireworkEffect... effects) {
            meta.addEffects(effects);
            return this;
        }

        public FireworkMetaBuilder removeFireworkEffect(FireworkEffect effect) {
            // Uses the same copy-and-refill rebuild. Only the first equal effect goes, and the
            // rest keep their order.
            List<FireworkEffect> effects = new ArrayList<>(meta.getEffects());
            effects.remove(effect);
            meta.clearEffects();
            meta.addEffects(effects);
            return this;
        }

        public FireworkMetaBuilder removeFireworkEffect(int index) {
            // Removes by position directly on the meta, with no rebuild.
            meta.removeEffect(index);
            return this;
        }

        public FireworkMetaBuilder clearFireworkEffects() {
            meta.clearEffects();
            return this;
        }

        public boolean hasFireworkEffects() {
            return meta.hasEffects();
        }

        public boolean hasFireworkEffect(FireworkEffect effect) {
            return meta.getEffects().contains(effect);
        }

        public boolean hasFireworkEffect(int index) {
            // True when index is below the effect count. With 2 effects, index 1 gives true and
            // index 2 gives false.
            return meta.getEffects().size() > index;
        }

        public List<FireworkEffect> fireworkEffects() {
            return meta.getEffects();
        }

        public FireworkEffect getFireworkEffect(int index) {
            // Reads from the meta's list, so an out-of-range index throws
            // IndexOutOfBoundsException.
            return meta.getEffects().get(index);
        }

        public int numFireworkEffects() {
            return meta.getEffectsSize();
        }

        public FireworkMetaBuilder fireworkPower(int power) {
            // Power goes unchanged to setPower, and fireworkPower() reads it back.
            meta.setPower(power);
            return this;
        }

        public int fireworkPower() {
            return meta.getPower();
        }
    }

    /**
     * Builder for items whose meta is a LeatherArmorMeta. It only sets and reads the armor color.
     */
    public static class LeatherArmorMetaBuilder extends ItemBuilder {
        private final LeatherArmorMeta meta;

        private LeatherArmorMetaBuilder(ItemStack item) {
            super(item);
            meta = (LeatherArmorMeta) super.meta;
        }

        public LeatherArmorMetaBuilder(LeatherArmorMetaBuilder clone) {
            super(clone);
            meta = (LeatherArmorMeta) super.meta;
        }

        @Override
        public LeatherArmorMetaBuilder clone() {
            return new LeatherArmorMetaBuilder(this);
        }

        public LeatherArmorMetaBuilder armorColor(Color color) {
            meta.setColor(color);
            return this;
        }

        public Color armorColor() {
            return meta.getColor();
        }
    }

    /**
     * Builder for items whose meta is a MapMeta. It only controls the scaling flag.
     */
    public static class MapMetaBuilder extends ItemBuilder {
        private final MapMeta meta;

        private MapMetaBuilder(ItemStack item) {
            super(item);
            meta = (MapMeta) super.meta;
        }

        public MapMetaBuilder(MapMetaBuilder clone) {
            super(clone);
            meta = (MapMeta) super.meta;
        }

        @Override
        public MapMetaBuilder clone() {
            return new MapMetaBuilder(this);
        }

        public MapMetaBuilder scaleMap() {
            // Shorthand for scaleMap(true).
            meta.setScaling(true);
            return this;
        }

        public MapMetaBuilder scaleMap(boolean scaling) {
            meta.setScaling(scaling);
            return this;
        }

        public boolean mapScaling() {
            return meta.isScaling();
        }
    }

    /**
     * Builder for items whose meta is a PotionMeta. The list-style methods act on the custom
     * effects only.
     */
    public static class PotionMetaBuilder extends ItemBuilder {
        private final PotionMeta meta;

        private PotionMetaBuilder(ItemStack item) {
            super(item);
            meta = (PotionMeta) super.meta;
        }

        public PotionMetaBuilder(PotionMetaBuilder clone) {
            super(clone);
            meta = (PotionMeta) super.meta;
        }

        @Override
        public PotionMetaBuilder clone() {
            return new PotionMetaBuilder(this);
        }

        public PotionMetaBuilder potionEffects(PotionEffect... effects) {
            meta.clearCustomEffects();
            for (PotionEffect effect : effects) meta.addCustomEffect(effect, true);
            return this;
        }

        public PotionMetaBuilder potionEffect(int index, PotionEffect effect) {
            // Uses the same copy, replace, clear and refill rebuild as the firework version.
            // Refilling with overwrite true means that if the new effect shares a type with
            // another entry, the entry later in the list is the one kept.
            List<PotionEffect> effects = new ArrayList<>(meta.getCustomEffects());
            effects.set(index, effect);
            meta.clearCustomEffects();
            for (PotionEffect eff : effects) meta.addCustomEffect(eff, true);
            return this;
        }

        public PotionMetaBuilder addPotionEffects(PotionEffect effect, boolean overwrite) {
            // Adds a single effect despite the plural name, and the caller chooses overwrite. With
            // false, an existing effect of the same type is kept.
            meta.addCustomEffect(effect, overwrite);
            return this;
        }

        public PotionMetaBuilder addPotionEffects(PotionEffect... effects) {
            // Each effect is added with overwrite true, so it replaces any present effect of the
            // same type.
            for (PotionEffect effect : effects) meta.addCustomEffect(effect, true);
            return this;
        }

        public PotionMetaBuilder removePotionEffect(PotionEffect effect) {
            // Removes the first effect equal to the argument, then rebuilds the meta from the
            // remaining effects in order.
            List<PotionEffect> effects = new ArrayList<>(meta.getCustomEffects());
            effects.remove(effect);
            meta.clearCustomEffects();
            for (PotionEffect eff : effects) meta.addCustomEffect(eff, true);
            return this;
        }

        public PotionMetaBuilder removePotionEffect(PotionEffectType type) {
            // Removes by effect type rather than by an exact PotionEffect match.
            meta.removeCustomEffect(type);
            return this;
        }

        public PotionMetaBuilder clearPotionEffects() {
            meta.clearCustomEffects();
            return this;
        }

        public boolean hasPotionEffects() {
            return meta.hasCustomEffects();
        }

        public boolean hasPotionEffect(PotionEffect effect) {
            return meta.getCustomEffects().contains(effect);
        }

        public boolean hasPotionEffect(PotionEffectType type) {
            return meta.hasCustomEffect(type);
        }

        public boolean hasPotionEffect(int index) {
            // True when index is below the custom-effect count.
            return meta.getCustomEffects().size() > index;
        }

        public List<PotionEffect> potionEffects() {
            return meta.getCustomEffects();
        }

        public int numPotionEffects() {
            return meta.getCustomEffects().size();
        }

        @Deprecated
        public PotionMetaBuilder mainEffect(PotionEffectType type) {
            // Passes the type straight to setMainEffect.
            meta.setMainEffect(type);
            return this;
        }
    }

    /**
     * Builder for items whose meta is a SkullMeta. The owner is handled as a name string.
     */
    public static class SkullMetaBuilder extends ItemBuilder {
        private final SkullMeta meta;

        private SkullMetaBuilder(ItemStack item) {
            super(item);
            meta = (SkullMeta) super.meta;
        }

        public SkullMetaBuilder(SkullMetaBuilder clone) {
            super(clone);
            meta = (SkullMeta) super.meta;
        }

        @Override
        public SkullMetaBuilder clone() {
            return new SkullMetaBuilder(this);
        }

        public SkullMetaBuilder skullOwner(String owner) {
            meta.setOwner(owner);
            return this;
        }

        public SkullMetaBuilder clearSkullOwner() {
            // Passing null to setOwner removes the owner, and hasSkullOwner then reads false.
            meta.setOwner(null);
            return this;
        }

        public String skullOwner() {
            return meta.getOwner();
        }

        public boolean hasSkullOwner() {
            return meta.hasOwner();
        }
    }

    /**
     * The stack being built, and the same instance build() returns. amount, durability and data
     * change it at once, without waiting for build().
     */
    public final ItemStack item;
    /**
     * Read once from the stack at construction. Every meta setter edits this object, and the
     * subclass constructors cast it. build() writes it onto the stack.
     */
    public final ItemMeta meta;

    /**
     * Private, so outside code gets builders only through the static factories.
     */
    private ItemBuilder(ItemStack item) {
        this.item = item;
        this.meta = item.getItemMeta();
    }

    // The new builder shares the same item and meta instances as the given one
    public ItemBuilder(ItemBuilder clone) {
        this.item = clone.item;
        this.meta = clone.meta;
    }

    public static ItemBuilder of(ItemStack item) {
        // Wraps the caller's stack itself, so build() and the stack-level setters change that
        // stack.
        return new ItemBuilder(item);
    }

    @Deprecated
    public static ItemBuilder of(int type) {
        // Deprecated numeric type ids pass straight to the matching ItemStack constructor. The
        // Material forms below mirror them.
        return ItemBuilder.of(new ItemStack(type));
    }

    public static ItemBuilder of(Material type) {
        return ItemBuilder.of(new ItemStack(type));
    }

    @Deprecated
    public static ItemBuilder of(int type, int amount) {
        return ItemBuilder.of(new ItemStack(type, amount));
    }

    public static ItemBuilder of(Material type, int amount) {
        return ItemBuilder.of(new ItemStack(type, amount));
    }

    @Deprecated
    public static ItemBuilder of(int type, int amount, short damage) {
        // The short damage argument becomes the new stack's durability value.
        return ItemBuilder.of(new ItemStack(type, amount, damage));
    }

    public static ItemBuilder of(Material type, int amount, short damage) {
        return ItemBuilder.of(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static ItemBuilder of(int type, int amount, short damage, Byte data) {
        // Byte data is passed as the fourth ItemStack constructor argument.
        return ItemBuilder.of(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static ItemBuilder of(Material type, int amount, short damage, Byte data) {
        return ItemBuilder.of(new ItemStack(type, amount, damage, data));
    }

    /**
     * Results cannot grow, so they are only passed to setters or read by addAll. Zero items give
     * an empty list, one gives a singleton, and two or more give an array-backed view in argument
     * order.
     */
    @SafeVarargs
    private static <T> List<T> list(T... items) {
        switch (items.length) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(items[0]);
            default:
                return Arrays.asList(items);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares only the wrapped stacks with ItemStack.equals. The builder's subclass is not
        // compared, and a clone always equals its source because both hold the same stack.
        return this == o || (o instanceof ItemBuilder && ((ItemBuilder) o).item.equals(item));
    }

    @Override
    public int hashCode() {
        // Hashes the stack alone, matching equals.
        return item.hashCode();
    }

    @Override
    public String toString() {
        // getSimpleName names the runtime class, so a skull builder prints as
        // SkullMetaBuilder{...} with the stack's own text inside the braces.
        return getClass().getSimpleName() + '{' + item + '}';
    }

    @Override
    public ItemBuilder clone() {
        // Subclasses override this, so a copy keeps its specialised type.
        return new ItemBuilder(this);
    }

    public ItemStack build() {
        // Writes the meta onto the stack and returns that same stack. Later calls on the builder
        // keep editing it, so build() must run again for further meta edits to be written.
        item.setItemMeta(meta);
        return item;
    }

    @Deprecated
    public int typeID() {
        // Reads the deprecated numeric type id from the stack.
        return item.getTypeId();
    }

    public Material type() {
        return item.getType();
    }

    public ItemBuilder amount(int amount) {
        item.setAmount(amount);
        return this;
    }

    public int amount() {
        return item.getAmount();
    }

    @Deprecated
    public ItemBuilder data(MaterialData data) {
        item.setData(data);
        return this;
    }

    @Deprecated
    public MaterialData data() {
        return item.getData();
    }

    public ItemBuilder damage(short damage) {
        // Alias: damage and durability read and write the same stack value.
        return durability(damage);
    }

    public ItemBuilder durability(short durability) {
        item.setDurability(durability);
        return this;
    }

    public short damage() {
        return durability();
    }

    public short durability() {
        return item.getDurability();
    }

    public ItemBuilder enchant(Enchantment ench, int lvl) {
        // Defaults ignoreLvlRestriction to true, so levels above an enchantment's usual maximum
        // are accepted.
        return enchant(ench, lvl, true);
    }

    public ItemBuilder enchant(Enchantment ench, int level, boolean ignoreLvlRestriction) {
        meta.addEnchant(ench, level, ignoreLvlRestriction);
        return this;
    }

    public ItemBuilder disenchant(Enchantment ench) {
        meta.removeEnchant(ench);
        return this;
    }

    public ItemBuilder disenchant() {
        // Removes, one by one, each enchantment found on the meta at the time of the call.
        for (Enchantment ench : meta.getEnchants().keySet()) meta.removeEnchant(ench);
        return this;
    }

    public boolean has(Enchantment ench) {
        return meta.hasEnchant(ench);
    }

    public boolean hasEnchants() {
        return meta.hasEnchants();
    }

    public int getEnchant(Enchantment ench) {
        // Returns the level that the meta reports for ench.
        return meta.getEnchantLevel(ench);
    }

    public Map<Enchantment, Integer> enchants() {
        return meta.getEnchants();
    }

    public int numEnchants() {
        return meta.getEnchants().size();
    }

    public boolean conflict(Enchantment ench) {
        // Asks the meta whether any current enchantment conflicts with ench.
        return meta.hasConflictingEnchant(ench);
    }

    /**
     * Clears first, so exactly the given flags remain afterwards. With no arguments the getter
     * itemFlags() runs instead; clearItemFlags() removes every flag.
     */
    public ItemBuilder itemFlags(ItemFlag... itemFlags) {
        // Clearing first drops the flags not passed in.
        clearItemFlags();
        meta.addItemFlags(itemFlags);
        return this;
    }

    public ItemBuilder addItemFlags(ItemFlag... itemFlags) {
        meta.addItemFlags(itemFlags);
        return this;
    }

    public ItemBuilder removeItemFlags(ItemFlag... itemFlags) {
        meta.removeItemFlags(itemFlags);
        return this;
    }

    public ItemBuilder clearItemFlags() {
        // Removes, one at a time, each flag that getItemFlags returns.
        for (ItemFlag flag : meta.getItemFlags()) meta.removeItemFlags(flag);
        return this;
    }

    public boolean has(ItemFlag itemFlag) {
        return meta.getItemFlags().contains(itemFlag);
    }

    public boolean hasItemFlags() {
        // True when at least one flag is set.
        return !meta.getItemFlags().isEmpty();
    }

    public Set<ItemFlag> itemFlags() {
        return meta.getItemFlags();
    }

    public int numItemFlags() {
        return meta.getItemFlags().size();
    }

    public ItemBuilder name(String displayName) {
        meta.setDisplayName(displayName);
        return this;
    }

    public ItemBuilder clearName() {
        // Passing null to setDisplayName removes the name, and hasName then reads false.
        meta.setDisplayName(null);
        return this;
    }

    public String name() {
        return meta.getDisplayName();
    }

    public boolean hasName() {
        return meta.hasDisplayName();
    }

    /**
     * Replaces all lore lines in order. Calling lore() with no arguments reaches the getter
     * instead, so clearLore is the way to remove lore.
     */
    public ItemBuilder lore(String... lore) {
        meta.setLore(list(lore));
        return this;
    }

    public ItemBuilder lore(int index, String lore) {
        // Unlike addLore, this does not check hasLore, so the item needs existing lore with a line
        // at index.
        List<String> currentLore = meta.getLore();
        currentLore.set(index, lore);
        meta.setLore(currentLore);
        return this;
    }

    public ItemBuilder addLore(String... lore) {
        // Starts from a fresh ArrayList when the item has no lore, so the first call works. With
        // no lore, addLore("a", "b") gives [a, b], and then addLore("c") gives [a, b, c].
        List<String> currentLore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        currentLore.addAll(list(lore));
        meta.setLore(currentLore);
        return this;
    }

    public ItemBuilder removeLore(String lore) {
        // Removes only the first equal line. With no lore present, it writes an empty list.
        List<String> currentLore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        currentLore.remove(lore);
        meta.setLore(currentLore);
        return this;
    }

    public ItemBuilder removeLore(int index) {
        // An int argument selects List.remove(int), so this removes by position. It needs existing
        // lore with a line at index.
        List<String> currentLore = meta.getLore();
        currentLore.remove(index);
        meta.setLore(currentLore);
        return this;
    }

    public ItemBuilder clearLore() {
        // Passing null removes the lore entirely, so hasLore then reads false.
        meta.setLore(null);
        return this;
    }

    public boolean hasLore() {
        return meta.hasLore();
    }

    public boolean hasLore(String lore) {
        // The hasLore check comes first, so getLore is read only when lore exists.
        return meta.hasLore() && meta.getLore().contains(lore);
    }

    public boolean hasLore(int index) {
        // Goes through numLore, so an item without lore gives false for index 0. With 3 lines,
        // index 2 gives true and index 3 gives false.
        return numLore() > index;
    }

    public List<String> lore() {
        return meta.getLore();
    }

    public int numLore() {
        // Returns 0 without reading getLore when there is no lore.
        return meta.hasLore() ? meta.getLore().size() : 0;
    }

    public ItemBuilder unbreakable() {
        // The unbreakable flag is set through the meta's spigot() view.
        meta.spigot().setUnbreakable(true);
        return this;
    }

    public ItemBuilder breakable() {
        meta.spigot().setUnbreakable(false);
        return this;
    }

    public ItemBuilder unbreakable(boolean unbreakable) {
        // General form behind unbreakable() and breakable().
        meta.spigot().setUnbreakable(unbreakable);
        return this;
    }

    public boolean isUnbreakable() {
        return meta.spigot().isUnbreakable();
    }

    public boolean isBreakable() {
        // Always the negation of isUnbreakable.
        return !meta.spigot().isUnbreakable();
    }

    /**
     * Each specialised kind has the same set of factories. The ItemStack form wraps the given
     * stack, and the Material and deprecated int forms build a new ItemStack from type, amount,
     * damage and data and pass it to the ItemStack form. The stack's meta must match the builder's
     * meta type, or the constructor cast throws.
     */
    public static BannerMetaBuilder banner(ItemStack item) {
        return new BannerMetaBuilder(item);
    }

    @Deprecated
    public static BannerMetaBuilder banner(int type) {
        return banner(new ItemStack(type));
    }

    public static BannerMetaBuilder banner(Material type) {
        return banner(new ItemStack(type));
    }

    @Deprecated
    public static BannerMetaBuilder banner(int type, int amount) {
        return banner(new ItemStack(type, amount));
    }

    public static BannerMetaBuilder banner(Material type, int amount) {
        return banner(new ItemStack(type, amount));
    }

    @Deprecated
    public static BannerMetaBuilder banner(int type, int amount, short damage) {
        return banner(new ItemStack(type, amount, damage));
    }

    public static BannerMetaBuilder banner(Material type, int amount, short damage) {
        return banner(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static BannerMetaBuilder banner(int type, int amount, short damage, Byte data) {
        return banner(new ItemStack(type, amount, damage, data));
    }

    /**
     * The Material form with Byte data is deprecated too, because it uses the four-argument
     * ItemStack constructor.
     */
    @Deprecated
    public static BannerMetaBuilder banner(Material type, int amount, short damage, Byte data) {
        return banner(new ItemStack(type, amount, damage, data));
    }

    /**
     * Block-state factories. All of them end in new BlockStateMetaBuilder, which casts the stack's
     * meta to BlockStateMeta.
     */
    public static BlockStateMetaBuilder blockState(ItemStack item) {
        return new BlockStateMetaBuilder(item);
    }

    @Deprecated
    public static BlockStateMetaBuilder blockState(int type) {
        return blockState(new ItemStack(type));
    }

    public static BlockStateMetaBuilder blockState(Material type) {
        return blockState(new ItemStack(type));
    }

    @Deprecated
    public static BlockStateMetaBuilder blockState(int type, int amount) {
        return blockState(new ItemStack(type, amount));
    }

    public static BlockStateMetaBuilder blockState(Material type, int amount) {
        return blockState(new ItemStack(type, amount));
    }

    @Deprecated
    public static BlockStateMetaBuilder blockState(int type, int amount, short damage) {
        return blockState(new ItemStack(type, amount, damage));
    }

    public static BlockStateMetaBuilder blockState(Material type, int amount, short damage) {
        return blockState(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static BlockStateMetaBuilder blockState(int type, int amount, short damage, Byte data) {
        return blockState(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static BlockStateMetaBuilder blockState(Material type, int amount, short damage, Byte data) {
        return blockState(new ItemStack(type, amount, damage, data));
    }

    /**
     * Book factories. The stack's meta must be a BookMeta.
     */
    public static BookMetaBuilder book(ItemStack item) {
        return new BookMetaBuilder(item);
    }

    @Deprecated
    public static BookMetaBuilder book(int type) {
        return book(new ItemStack(type));
    }

    public static BookMetaBuilder book(Material type) {
        return book(new ItemStack(type));
    }

    @Deprecated
    public static BookMetaBuilder book(int type, int amount) {
        return book(new ItemStack(type, amount));
    }

    public static BookMetaBuilder book(Material type, int amount) {
        return book(new ItemStack(type, amount));
    }

    @Deprecated
    public static BookMetaBuilder book(int type, int amount, short damage) {
        return book(new ItemStack(type, amount, damage));
    }

    public static BookMetaBuilder book(Material type, int amount, short damage) {
        return book(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static BookMetaBuilder book(int type, int amount, short damage, Byte data) {
        return book(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static BookMetaBuilder book(Material type, int amount, short damage, Byte data) {
        return book(new ItemStack(type, amount, damage, data));
    }

    /**
     * Stored-enchantment factories. The stack's meta must be an EnchantmentStorageMeta.
     */
    public static EnchantmentStorageMetaBuilder enchantmentStorage(ItemStack item) {
        return new EnchantmentStorageMetaBuilder(item);
    }

    @Deprecated
    public static EnchantmentStorageMetaBuilder enchantmentStorage(int type) {
        return enchantmentStorage(new ItemStack(type));
    }

    public static EnchantmentStorageMetaBuilder enchantmentStorage(Material type) {
        return enchantmentStorage(new ItemStack(type));
    }

    @Deprecated
    public static EnchantmentStorageMetaBuilder enchantmentStorage(int type, int amount) {
        return enchantmentStorage(new ItemStack(type, amount));
    }

    public static EnchantmentStorageMetaBuilder enchantmentStorage(Material type, int amount) {
        return enchantmentStorage(new ItemStack(type, amount));
    }

    @Deprecated
    public static EnchantmentStorageMetaBuilder enchantmentStorage(int type, int amount, short damage) {
        return enchantmentStorage(new ItemStack(type, amount, damage));
    }

    public static EnchantmentStorageMetaBuilder enchantmentStorage(Material type, int amount, short damage) {
        return enchantmentStorage(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static EnchantmentStorageMetaBuilder enchantmentStorage(int type, int amount, short damage, Byte data) {
        return enchantmentStorage(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static EnchantmentStorageMetaBuilder enchantmentStorage(Material type, int amount, short damage, Byte data) {
        return enchantmentStorage(new ItemStack(type, amount, damage, data));
    }

    /**
     * Single-effect factories. These names overlap the FireworkEffectMetaBuilder instance methods,
     * but only these are static and return a new builder.
     */
    public static FireworkEffectMetaBuilder fireworkEffect(ItemStack item) {
        return new FireworkEffectMetaBuilder(item);
    }

    @Deprecated
    public static FireworkEffectMetaBuilder fireworkEffect(int type) {
        return fireworkEffect(new ItemStack(type));
    }

    public static FireworkEffectMetaBuilder fireworkEffect(Material type) {
        return fireworkEffect(new ItemStack(type));
    }

    @Deprecated
    public static FireworkEffectMetaBuilder fireworkEffect(int type, int amount) {
        return fireworkEffect(new ItemStack(type, amount));
    }

    public static FireworkEffectMetaBuilder fireworkEffect(Material type, int amount) {
        return fireworkEffect(new ItemStack(type, amount));
    }

    @Deprecated
    public static FireworkEffectMetaBuilder fireworkEffect(int type, int amount, short damage) {
        return fireworkEffect(new ItemStack(type, amount, damage));
    }

    public static FireworkEffectMetaBuilder fireworkEffect(Material type, int amount, short damage) {
        return fireworkEffect(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static FireworkEffectMetaBuilder fireworkEffect(int type, int amount, short damage, Byte data) {
        return fireworkEffect(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static FireworkEffectMetaBuilder fireworkEffect(Material type, int amount, short damage, Byte data) {
        return fireworkEffect(new ItemStack(type, amount, damage, data));
    }

    /**
     * Firework factories. The stack's meta must be a FireworkMeta.
     */
    public static FireworkMetaBuilder firework(ItemStack item) {
        return new FireworkMetaBuilder(item);
    }

    @Deprecated
    public static FireworkMetaBuilder firework(int type) {
        return firework(new ItemStack(type));
    }

    public static FireworkMetaBuilder firework(Material type) {
        return firework(new ItemStack(type));
    }

    @Deprecated
    public static FireworkMetaBuilder firework(int type, int amount) {
        return firework(new ItemStack(type, amount));
    }

    public static FireworkMetaBuilder firework(Material type, int amount) {
        return firework(new ItemStack(type, amount));
    }

    @Deprecated
    public static FireworkMetaBuilder firework(int type, int amount, short damage) {
        return firework(new ItemStack(type, amount, damage));
    }

    public static FireworkMetaBuilder firework(Material type, int amount, short damage) {
        return firework(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static FireworkMetaBuilder firework(int type, int amount, short damage, Byte data) {
        return firework(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static FireworkMetaBuilder firework(Material type, int amount, short damage, Byte data) {
        return firework(new ItemStack(type, amount, damage, data));
    }

    /**
     * Leather-armor factories. The stack's meta must be a LeatherArmorMeta.
     */
    public static LeatherArmorMetaBuilder leatherArmor(ItemStack item) {
        return new LeatherArmorMetaBuilder(item);
    }

    @Deprecated
    public static LeatherArmorMetaBuilder leatherArmor(int type) {
        return leatherArmor(new ItemStack(type));
    }

    public static LeatherArmorMetaBuilder leatherArmor(Material type) {
        return leatherArmor(new ItemStack(type));
    }

    @Deprecated
    public static LeatherArmorMetaBuilder leatherArmor(int type, int amount) {
        return leatherArmor(new ItemStack(type, amount));
    }

    public static LeatherArmorMetaBuilder leatherArmor(Material type, int amount) {
        return leatherArmor(new ItemStack(type, amount));
    }

    @Deprecated
    public static LeatherArmorMetaBuilder leatherArmor(int type, int amount, short damage) {
        return leatherArmor(new ItemStack(type, amount, damage));
    }

    public static LeatherArmorMetaBuilder leatherArmor(Material type, int amount, short damage) {
        return leatherArmor(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static LeatherArmorMetaBuilder leatherArmor(int type, int amount, short damage, Byte data) {
        return leatherArmor(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static LeatherArmorMetaBuilder leatherArmor(Material type, int amount, short damage, Byte data) {
        return leatherArmor(new ItemStack(type, amount, damage, data));
    }

    /**
     * Map factories. The stack's meta must be a MapMeta.
     */
    public static MapMetaBuilder map(ItemStack item) {
        return new MapMetaBuilder(item);
    }

    @Deprecated
    public static MapMetaBuilder map(int type) {
        return map(new ItemStack(type));
    }

    public static MapMetaBuilder map(Material type) {
        return map(new ItemStack(type));
    }

    @Deprecated
    public static MapMetaBuilder map(int type, int amount) {
        return map(new ItemStack(type, amount));
    }

    public static MapMetaBuilder map(Material type, int amount) {
        return map(new ItemStack(type, amount));
    }

    @Deprecated
    public static MapMetaBuilder map(int type, int amount, short damage) {
        return map(new ItemStack(type, amount, damage));
    }

    public static MapMetaBuilder map(Material type, int amount, short damage) {
        return map(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static MapMetaBuilder map(int type, int amount, short damage, Byte data) {
        return map(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static MapMetaBuilder map(Material type, int amount, short damage, Byte data) {
        return map(new ItemStack(type, amount, damage, data));
    }

    /**
     * Potion factories. The stack's meta must be a PotionMeta.
     */
    public static PotionMetaBuilder potion(ItemStack item) {
        return new PotionMetaBuilder(item);
    }

    @Deprecated
    public static PotionMetaBuilder potion(int type) {
        return potion(new ItemStack(type));
    }

    public static PotionMetaBuilder potion(Material type) {
        return potion(new ItemStack(type));
    }

    @Deprecated
    public static PotionMetaBuilder potion(int type, int amount) {
        return potion(new ItemStack(type, amount));
    }

    public static PotionMetaBuilder potion(Material type, int amount) {
        return potion(new ItemStack(type, amount));
    }

    @Deprecated
    public static PotionMetaBuilder potion(int type, int amount, short damage) {
        return potion(new ItemStack(type, amount, damage));
    }

    public static PotionMetaBuilder potion(Material type, int amount, short damage) {
        return potion(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static PotionMetaBuilder potion(int type, int amount, short damage, Byte data) {
        return potion(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static PotionMetaBuilder potion(Material type, int amount, short damage, Byte data) {
        return potion(new ItemStack(type, amount, damage, data));
    }

    /**
     * Skull factories. The stack's meta must be a SkullMeta.
     */
    public static SkullMetaBuilder skull(ItemStack item) {
        return new SkullMetaBuilder(item);
    }

    @Deprecated
    public static SkullMetaBuilder skull(int type) {
        return skull(new ItemStack(type));
    }

    public static SkullMetaBuilder skull(Material type) {
        return skull(new ItemStack(type));
    }

    @Deprecated
    public static SkullMetaBuilder skull(int type, int amount) {
        return skull(new ItemStack(type, amount));
    }

    public static SkullMetaBuilder skull(Material type, int amount) {
        return skull(new ItemStack(type, amount));
    }

    @Deprecated
    public static SkullMetaBuilder skull(int type, int amount, short damage) {
        return skull(new ItemStack(type, amount, damage));
    }

    public static SkullMetaBuilder skull(Material type, int amount, short damage) {
        return skull(new ItemStack(type, amount, damage));
    }

    @Deprecated
    public static SkullMetaBuilder skull(int type, int amount, short damage, Byte data) {
        return skull(new ItemStack(type, amount, damage, data));
    }

    @Deprecated
    public static SkullMetaBuilder skull(Material type, int amount, short damage, Byte data) {
        // Builds the stack from all four values and passes it to skull(ItemStack), like the
        // matching overload of every other kind.
        return skull(new ItemStack(type, amount, damage, data));
    }
}
