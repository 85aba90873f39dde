/*
 * Exercises the gift plug-in through the stub server. Each test loads the plug-in into a new
 * temporary plugins folder, joins players by name and checks the items they receive or the YAML
 * files in the plug-in's data folder. Tests that edit gifts.yml or players.yml write them before
 * any player joins.
 */
package belneren.giftoftheday;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GiftOfTheDayTest {
  @Rule
  public TemporaryFolder plugins = new TemporaryFolder();
  private Server server = new Server();
  private GiftOfTheDay plugin;
  private File folder;

  @Before
  public void enable() throws Exception {
    // The data folder sits under the temporary root and is named from plugin.yml, and onEnable has
    // already run when load returns.
    plugin = (GiftOfTheDay) server.load(plugins.getRoot());
    folder = plugin.getDataFolder();
  }

  /**
   * Every join builds a new Player with an empty inventory, so the list holds only what this one
   * join gave.
   */
  private List<ItemStack> join(String name) {
    return server.getPluginManager().join(name).getInventory().getItems();
  }

  private String read(String file) throws Exception {
    return new String(Files.readAllBytes(new File(folder, file).toPath()));
  }

  private void write(String file, String text) throws Exception {
    Files.write(new File(folder, file).toPath(), text.getBytes());
  }

  @Test
  public void firstStartWritesDefaultGift() throws Exception {
    assertTrue(read("gifts.yml").contains("'100':\n    '1':\n      distribution: linear\n      amount: 32"));
  }

  @Test
  public void givesOneGiftADayToEachPlayer() {
    List<ItemStack> first = join("Alice");
    assertEquals(1, first.size());
    assertEquals(1, first.get(0).getTypeId());
    assertTrue(first.get(0).getAmount() > 0 && first.get(0).getAmount() <= 32);
    // A second join by the same name on the same day gets nothing.
    assertTrue(join("Alice").isEmpty());
    assertEquals(1, join("Bob").size());
  }

  @Test
  public void givesAgainOnAnotherDay() throws Exception {
    String today = new SimpleDateFormat("MM/dd").format(new Date());
    // Records Alice's last gift on the same day of another month: January, or February when today
    // is in January. The stored date therefore never equals today.
    write("players.yml", "Players:\n  Alice: " + (today.startsWith("01") ? "02" : "01") + today.substring(2) + "\n");
    assertEquals(1, join("Alice").size());
    // The join must overwrite the stored date with today's.
    assertTrue(read("players.yml").contains("Alice: " + today));
  }

  @Test
  public void givesWhatEditedGiftsHold() throws Exception {
    // The whole file is replaced with one tier at key 7 holding item 5, so the item given has to
    // come from the file rather than the default item 1.
    write("gifts.yml", "Gifts:\n  7:\n    5:\n      distribution: exponential\n      amount: 3\n");
    assertEquals(5, join("Alice").get(0).getTypeId());
  }

  @Test
  public void givesTheMiddleRollTier() throws Exception {
    write("gifts.yml", "Gifts:\n  0:\n    1: {distribution: linear, amount: 9}\n"
        + "  50:\n    2: {distribution: normal, amount: 9}\n  100:\n    3: {distribution: linear, amount: 9}\n");
    boolean middleGiven = false;
    // Sixty different names each get one gift, and only the tier at 50 holds item 2. The test
    // passes if item 2 turns up at least once.
    for (int i = 0; i < 60; i++) {
      middleGiven |= join("Player" + i).get(0).getTypeId() == 2;
    }
    assertTrue(middleGiven);
  }

  @Test
  public void debugFlagIsPerPlayer() {
    Player alice = new Player("Alice");
    plugin.setDebugging(alice, true);
    assertTrue(plugin.isDebugging(alice));
    assertFalse(plugin.isDebugging(new Player("Bob")));
  }
}
