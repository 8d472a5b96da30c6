package example;

import android.util.JsonReader;

import com.eyecreate.miceandmystics.miceandmystics.model.Ability;
import com.eyecreate.miceandmystics.miceandmystics.model.Achievement;
import com.eyecreate.miceandmystics.miceandmystics.model.BackpackItem;
import com.eyecreate.miceandmystics.miceandmystics.model.Campaign;
import com.eyecreate.miceandmystics.miceandmystics.model.Character;
import com.eyecreate.miceandmystics.miceandmystics.model.Player;

import io.realm.CampaignRealmProxy;
import io.realm.Realm;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Does the Realm host's part: opens a Realm with the six model classes, imports the campaign JSON
 * file named on the command line and prints the stored campaign and its characters.
 */
public class ImportCampaign {

    public static void main(String[] args) throws IOException {
        // The class list is the schema this Realm is opened with; every model type the campaign
        // graph reaches is named here.
        Realm realm = Realm.getInstance("campaigns.realm", Campaign.class, Character.class, Achievement.class, Ability.class, BackpackItem.class, Player.class);
        // With no argument, args[0] throws before any file is opened, but the realm is still
        // closed by the finally block. The file is decoded as UTF-8 whatever the platform default
        // is.
        try (JsonReader reader = new JsonReader(new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8))) {
            Campaign campaign = CampaignRealmProxy.createUsingJsonStream(realm, reader);
            System.out.println(campaign);
            for (Character character : campaign.realmGet$currentCharacters()) {
                Player player = character.realmGet$controllingPlayer();
                // controllingPlayer can be null; such a character prints without the "played by"
                // suffix.
                System.out.println("  " + character + (player == null ? "" : " played by " + player.realmGet$playerName()));
            }
        } finally {
            // Runs after a read, parse or print failure too, so the realm is always closed.
            realm.close();
        }
    }
}
