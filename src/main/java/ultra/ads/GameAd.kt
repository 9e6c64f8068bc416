package ultra.ads

/** A "game" placement source: the config's id of a game entry is the address of its H5 page. */
class GameAd(gameId: String) : GameInterstitialAd(gameId, gameId)
