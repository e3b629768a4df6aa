// Backend stand-in: the app's real server can't be had, so this in-process HTTP server answers the
// app's Retrofit calls instead. Written from the app's calls: MineApi.addressesList / saveAddresses /
// addressSetDefault / addressDelete (AddressManagementPresenter,
// AddShippingAddressPresenter, EditShippingAddressPresenter, CommitOrderPresenter) and MallApi.shopNearby
// (CommitOrderPresenter); answers follow AddressBean and NearbyShopBean as EditOrderFragment reads them.
package com.veldavio.zhenguose.server;

import static com.veldavio.zhenguose.server.StandInServer.API;
import static com.veldavio.zhenguose.server.StandInServer.fail;
import static com.veldavio.zhenguose.server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Shipping addresses, per account (login needed), and the delivery-point shops near one. Seeded: one default
 * address per seeded account ({@link ShoppingData#DEMO_ADDRESS}, {@link ShoppingData#SECOND_ADDRESS}).
 */
public final class AddressRoutes {

    /** Error codes of the stand-in's choosing. A missing address: {@link Checkout#ADDRESS_MISSING}. */
    public static final String PHONE_INVALID = "100701";

    /**
     * Where the shops' delivery points are (the stand-in's own data: shops carry no address): a shop is a
     * delivery point for addresses in its city (or, when no shop is in the city, in its province).
     */
    public static final Map<Integer, String[]> SHOP_PLACES = Map.of(
            3001, new String[]{"浙江省", "杭州市"},
            3002, new String[]{"浙江省", "杭州市"},
            3003, new String[]{"广东省", "深圳市"},
            3004, new String[]{"上海市", "上海市"},
            3005, new String[]{"上海市", "上海市"});

    private static final Pattern PHONE = Pattern.compile("1\\d{10}");

    private AddressRoutes() {
    }

    public static void register(StandInServer server) {
        Store store = server.store();
        ShoppingData shopping = store.shopping();

        // addressesList -> [AddressBean]: the default first (EditOrderFragment takes the first as the order's),
        // then the most recently saved.
        server.routeLoggedIn("GET", API + "account/addresses", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (ShoppingData.Address a : shopping.addresses(req.account())) out.add(addressBean(a));
            return ok(out);
        });

        // saveAddresses: path addressId (0 = new), body SaveAddressReq {contactPhone, contactName, province, city,
        // district, detailAddress, defaultStatus} -> BaseData. A new address is default if asked, or if it is the
        // account's first.
        server.routeLoggedIn("POST", API + "account/addresses/{addressId}", req -> {
            int id = MallRoutes.intValue(req.param("addressId"), "addressId");
            String name = req.requireBody("contactName").trim();
            String phone = req.requireBody("contactPhone").trim();
            String digits = phone.replaceAll("[\\s-]", "").replaceFirst("^\\+?86", "");
            if (!PHONE.matcher(digits).matches()) {
                return fail(PHONE_INVALID, "手机号格式不正确");
            }
            String province = req.requireBody("province").trim();
            String city = req.bodyString("city");
            String district = req.bodyString("district");
            String detail = req.requireBody("detailAddress").trim();
            boolean makeDefault = "true".equalsIgnoreCase(req.bodyString("defaultStatus"));
            ShoppingData.Address a = shopping.saveAddress(req.account(), id, name, phone, province,
                    city == null ? "" : city.trim(), district == null ? "" : district.trim(), detail, makeDefault);
            if (a == null) {
                return fail(Checkout.ADDRESS_MISSING, "收货地址不存在");
            }
            return ok();
        });

        // addressSetDefault -> BaseData.
        server.routeLoggedIn("PUT", API + "account/addresses/{addressId}/default", req -> {
            int id = MallRoutes.intValue(req.param("addressId"), "addressId");
            return shopping.setDefaultAddress(req.account(), id) ? ok() : fail(Checkout.ADDRESS_MISSING, "收货地址不存在");
        });

        // addressDelete -> BaseData (a deleted default passes to the newest remaining address).
        server.routeLoggedIn("DELETE", API + "account/addresses/{addressId}", req -> {
            int id = MallRoutes.intValue(req.param("addressId"), "addressId");
            return shopping.deleteAddress(req.account(), id) ? ok() : fail(Checkout.ADDRESS_MISSING, "收货地址不存在");
        });

        // shopNearby: path addressId (0 when the caller has no address: []), body ShopNearbyReq {shops:[...]}
        // -> [NearbyShopBean]: delivery-point shops in the address's city (else province), nearest first;
        // distance in km as text (the app appends "km").
        server.routeLoggedIn("POST", API + "mall/nearby/shops/{addressId}", req -> {
            int id = MallRoutes.intValue(req.param("addressId"), "addressId");
            if (id == 0) {
                return ok(new ArrayList<>());
            }
            ShoppingData.Address a = shopping.address(req.account(), id);
            if (a == null) {
                return fail(Checkout.ADDRESS_MISSING, "收货地址不存在");
            }
            MallData mall = store.mall();
            List<MallData.Shop> near = new ArrayList<>();
            for (MallData.Shop s : mall.shops()) {
                String[] place = SHOP_PLACES.get(s.shopId);
                if (place != null && place[1].equals(a.city)) near.add(s);
            }
            if (near.isEmpty()) {
                for (MallData.Shop s : mall.shops()) {
                    String[] place = SHOP_PLACES.get(s.shopId);
                    if (place != null && place[0].equals(a.province)) near.add(s);
                }
            }
            near.sort(Comparator.comparingInt((MallData.Shop s) -> distanceHm(a, s)).thenComparingInt(s -> s.shopId));
            List<Map<String, Object>> out = new ArrayList<>();
            for (MallData.Shop s : near) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("shopId", s.shopId);
                m.put("shopName", s.shopName);
                m.put("shopIcon", MallRoutes.media(server, s.shopIcon));
                m.put("saleNum", mall.shopSaleNum(s.shopId));
                m.put("fansNum", String.valueOf(s.fansNum));
                int hm = distanceHm(a, s);
                m.put("distance", (hm / 10) + "." + (hm % 10));
                out.add(m);
            }
            return ok(out);
        });
    }

    /** A stand-in distance in hundreds of metres (0.5 to 9.9 km), fixed for an address and a shop. */
    static int distanceHm(ShoppingData.Address a, MallData.Shop s) {
        return 5 + Math.floorMod(a.addressId * 31 + s.shopId * 17 + a.detailAddress.length(), 95);
    }

    /** AddressBean. */
    static Map<String, Object> addressBean(ShoppingData.Address a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("addressId", a.addressId);
        m.put("contactName", a.contactName);
        m.put("contactPhone", a.contactPhone);
        m.put("province", a.province);
        m.put("city", a.city);
        m.put("district", a.district);
        m.put("detailAddress", a.detailAddress);
        m.put("defaultStatus", a.defaultStatus);
        return m;
    }
}
