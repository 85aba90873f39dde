/*
 * A Bukkit plugin that gives each joining player one randomly chosen item stack per day. On enable
 * it creates players.yml and gifts.yml in the data folder and writes defaults into whichever was
 * newly created. The registered join listener calls onPlayerJoin. That method checks players.yml
 * for today's date and then runs givePlayerGift. Gift choice goes through GetItemId, which stores
 * its chosen bucket in selectedRoll, and then GetRandomAmount; debug flags live only in an
 * in-memory map.
 */
package belneren.giftoftheday;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.config.Configuration;
import org.bukkit.util.config.ConfigurationNode;

public class GiftOfTheDay extends JavaPlugin {
  /**
   * Standard deviation used by the normal branch of GetRandomAmount.
   */
  private static final double sigma = 44.5477272147525;
  private HashMap<Player, Boolean> debuGuys = new HashMap<Player, Boolean>();
  private GOTDPlayerListener playerListener = new GOTDPlayerListener(this);
  /**
   * Written by GetItemId and read right afterwards by givePlayerGift to build the gift path, so
   * those two calls must stay in that order.
   */
  String selectedRoll = "";
  private static Configuration playersData;
  private static Configuration giftsData;
  /**
   * Produces month/day strings; hasPlayerReceivedGift compares them for exact equality.
   */
  private static DateFormat dateFormat = new SimpleDateFormat("MM/dd");
  private static Random rand = new Random(System.currentTimeMillis());

  @Override
  public void onEnable() {
    PluginManager manager = getServer().getPluginManager();

    File playersDataFile = new File(this.getDataFolder() + File.separator + "players.yml");
    File giftsDataFile = new File(this.getDataFolder() + File.separator + "gifts.yml");
    boolean firstPlayerInit = false;
    boolean firstGiftInit = false;

    manager.registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Normal, this);
    
    if(!this.getDataFolder().exists())
    {
      this.getDataFolder().mkdir();
    }
    
    // The flag is set only when the file did not exist and was created, which is what triggers
    // writing the defaults below.
    if (!playersDataFile.exists()) {
      try {
        playersDataFile.createNewFile();
        firstPlayerInit = true;
      } catch (IOException ex) {
        Logger.getLogger("Minecraft").log(Level.SEVERE,"Error occur while creating players data file");
        ex.printStackTrace();
      } catch (Exception ex) {
        Logger.getLogger("Minecraft").log(Level.SEVERE,"Unknow error occur");
        ex.printStackTrace();
      }
    }

    if (!giftsDataFile.exists()) {
      try {
        giftsDataFile.createNewFile();
        firstGiftInit = true;
      } catch (IOException ex) {
        Logger.getLogger("Minecraft").log(Level.SEVERE,"Error occur while creating rewards data file");
        ex.printStackTrace();
      } catch (Exception ex) {
        Logger.getLogger("Minecraft").log(Level.SEVERE,"Unknow error occur");
        ex.printStackTrace();
      }
    }

    playersData = new Configuration(playersDataFile);
    giftsData = new Configuration(giftsDataFile);
    if (firstPlayerInit) {
      playersData.setHeader("#This file hold players data");
      playersData.setProperty("Players",null);
      playersData.save();
    }
    if (firstGiftInit) {
      giftsData.setHeader("#This file hold configuration for rewards");
      giftsData.setProperty("Gifts",null);
      
      // Layout is Gifts.<roll bucket>.<item id> with a distribution and a maximum amount; the
      // default is bucket 100, item id 1, linear, up to 32.
      giftsData.setProperty("Gifts.100.1.distribution", "linear");
      giftsData.setProperty("Gifts.100.1.amount", 32);
      giftsData.save();
    }

    Logger.getLogger("Minecraft").log(Level.INFO, "GiftOfTheDay v {0} loaded", getDescription().getVersion());
  }

  @Override
  public void onDisable() {
    Logger.getLogger("Minecraft").log(Level.INFO, "GiftOfTheDay v {0} unloaded", getDescription().getVersion());
  }
 
  public void onPlayerJoin(Player player) {
    String playerName = player.getName();
    if(!hasPlayerReceivedGift(playerName))
    {
      givePlayerGift(player);
    }
  }

  private boolean hasPlayerReceivedGift(String playerName) {
    boolean returnValue = true;
    // Reloads from disk on each join. In both not-yet-gifted branches today's date is written, so
    // the save below records the gift before givePlayerGift runs.
    playersData.load();
    Object savedDate = playersData.getProperty("Players." + playerName);
    if (savedDate == null) {
      playersData.setProperty("Players." + playerName, dateFormat.format(new Date()));
      returnValue = false;
    } else {
      // The whole saved "MM/dd" value is compared with today's.
      String day = savedDate.toString();
      String todayDay = dateFormat.format(new Date());
      if (day.compareTo(todayDay) != 0) {
        playersData.setProperty("Players." + playerName, dateFormat.format(new Date()));
        returnValue = false;
      } else {
        returnValue = true;
      }
    }
    playersData.save();
    return returnValue;
  }
  
  private void givePlayerGift(Player player) {
    Integer itemId = GetItemId();
    String path = "Gifts." + selectedRoll + "." + itemId.toString();
    Logger.getLogger("Minecraft").info(path);
    String distributedMethod = giftsData.getProperty(path + ".distribution").toString();
    // The amount must be stored as an integer for this cast.
    int maxAmount = (Integer)giftsData.getProperty(path + ".amount");
    int amount = GetRandomAmount(distributedMethod, maxAmount);
    Logger.getLogger("Minecraft").info(distributedMethod);
    Logger.getLogger("Minecraft").info(Integer.valueOf(maxAmount).toString());
    Logger.getLogger("Minecraft").info(Integer.valueOf(amount).toString());

    ItemStack gift = new ItemStack(itemId,amount);
    player.getInventory().addItem(gift);
  }

  private int GetItemId() {
    // The roll ranges from 0 to 100 inclusive. Example: with bucket keys 20 and 100, a roll of 55
    // gives differences 35 and 45, so bucket 20 is selected.
    int diceRoll = rand.nextInt(101);
    giftsData.load();
    ConfigurationNode rollNode = giftsData.getNode("Gifts");
    int diff = Integer.MAX_VALUE;
    // Stays -1 only when Gifts has no keys.
    selectedRoll = "-1";
    // Keys under Gifts must parse as integers. The key nearest to the roll wins, and on a tie
    // the earlier key stays.
    for (String key : rollNode.getKeys()) {
      int keyValue = Integer.parseInt(key);
      if (diff > Math.abs(diceRoll - keyValue)) {
        diff = Math.abs(diceRoll - keyValue);
        selectedRoll = key;
      }
    }
    rollNode = giftsData.getNode("Gifts."+selectedRoll);
    List<String> keys = rollNode.getKeys();
    // Every item id under the chosen bucket is equally likely, and each key must parse as an
    // integer.
    return Integer.parseInt( keys.get(rand.nextInt(keys.size())) );
  }

  private int GetRandomAmount(String distributedMethod, Integer maxAmount) {
    // The normal draw centres on maxAmount with spread sigma. Math.abs turns negative results
    // positive, so a draw of -10 gives 10, and results can exceed maxAmount.
    if("normal".equals(distributedMethod))
    {
      // Box-Muller transform centred on maxAmount
      return (int)Math.abs(maxAmount + Math.round(sigma * Math.sqrt(-2 * Math.log(rand.nextDouble())) * Math.cos(2 * Math.PI * rand.nextDouble())));
    }else{
      if("exponential".equals(distributedMethod))
      {
        // Exponential with mean maxAmount. With maxAmount 32 and a uniform draw of 0.5, -32 × ln
        // 0.5 ≈ 22.2, which truncates to 22. Results can exceed maxAmount or be 0.
        return (int)Math.abs(-maxAmount * Math.log(rand.nextDouble()));
      }else
      {
        // Gives 1 to maxAmount, so maxAmount must be positive. The default of 32 gives 1 to
        // 32.
        return rand.nextInt(maxAmount) + 1;
      }
    }
  }

  /**
   * Players never passed to setDebugging report false.
   */
  public boolean isDebugging(final Player player) {
    if (debuGuys.containsKey(player)) {
      return debuGuys.get(player);
    } else {
      return false;
    }
  }

  public void setDebugging(final Player player, final boolean value) {
    debuGuys.put(player, value);
  }
}
