/*
 * Backend stand-in (test side, not the app): the answers of the app's main screens (goods detail,
 * invite and step shares, data-plan recharge), where a row of the route table (main-screens.json)
 * can't give the shape the app's code reads.
 */
package com.eltara.standin;

import com.google.gson.JsonObject;

import static com.eltara.standin.Backend.on;
import static com.eltara.standin.Backend.store;
import static com.eltara.standin.Store.str;

final class MainScreens {

    private MainScreens() {
    }

    static void register() {
        dataPlanOrders();
        // goods taken off the shelf (global "offShelfGoods", status "1", kept out of the goods lists):
        // the detail page reads them like any goods and leads to UnShelfveActivity
        Backend.Handler goods = Backend.HANDLERS.get("/mall/mobile/appLogin.htm?type=new_goods_information");
        on("/mall/mobile/appLogin.htm?type=new_goods_information", r -> {
            JsonObject off = Table.find(store.globalList("offShelfGoods"), "id", r.get("id", "goodsId"));
            return off != null ? off : goods.handle(r);
        });
        // The invite page's share content (InventActivity reads ShareAble: code, data.shareUrl /
        // shareTitle / shareContent) for the signed-in user; the seed row served it as a page.
        on("/uc/mp/page/mpInviteFriends.html", r -> {
            JsonObject u = store.user(r);
            JsonObject share = new JsonObject();
            share.addProperty("shareUrl", System.getProperty(Backend.PROPERTY, "") + "/h5/invite_login/index.html?uuid="
                    + Backend.enc(str(u, "uuid")) + "&appType=" + Backend.enc(r.get("appType")));
            share.addProperty("shareTitle", "邀请好友一起赚积分");
            share.addProperty("shareContent", "注册即得好礼，邀请越多奖励越多");
            return share;
        });
        // Today's steps as a share card (ShareSportActivity reads ShareAble for the picture picNum).
        on("/uc/rp/healthStep/shareWeixinHealth.html", r -> {
            JsonObject u = store.user(r);
            JsonObject share = new JsonObject();
            share.addProperty("shareUrl", System.getProperty(Backend.PROPERTY, "") + "/h5/healthStep/share.html?uuid="
                    + Backend.enc(str(u, "uuid")) + "&picNum=" + Backend.enc(r.need("picNum", "缺少图片")));
            share.addProperty("shareTitle", "我今天的步数");
            share.addProperty("shareContent", "每天走一走，健康又有奖");
            return share;
        });
        // The step share's red packet, for WeChat and for Weibo (ShareYouLiActivity reads ShapeRed:
        // shareUrl, shareTitle, shareContent); the seed rows answered the red packet's amount.
        on("/uc/rp/healthStep/shareRedPacket.html", r -> redPacketShare(r, "wechat"));
        on("/uc/rp/microBlogShare/microBlogShareRedPacket.html", r -> redPacketShare(r, "weibo"));
    }

    private static JsonObject redPacketShare(Backend.Req r, String channel) {
        JsonObject u = store.user(r);
        JsonObject share = new JsonObject();
        share.addProperty("shareUrl", System.getProperty(Backend.PROPERTY, "") + "/h5/healthStep/redPacket.html?uuid="
                + Backend.enc(str(u, "uuid")) + "&channel=" + channel);
        share.addProperty("shareTitle", "分享步数领红包");
        share.addProperty("shareContent", "今天我走了" + (int) Table.num(UserCentre.walking(u), "healthStepNum") + "步");
        return share;
    }

    /**
     * A data-plan order for a scanned device (ScanRechargeActivty, AliPayResultActivity): the app
     * reads data.order_id and data.pay_info (the order string it hands to the Alipay SDK), and the
     * success page reads the order back by orderId (seed row getOrderDetail.html) with the fields of
     * its AlieceSucessEntity (createtime in milliseconds). AliSucessRechersThread sends the order
     * id alone, no session, so the order is found among all users' orders. The seed's rows can't
     * stamp milliseconds or look past one user, so main-screens.json hands the two paths to these handlers.
     */
    private static void dataPlanOrders() {
        on("/car5/data/getOrderDetail.html", r -> {
            String id = r.need("orderId", "缺少订单号");
            for (com.google.gson.JsonElement u : store.users) {
                JsonObject order = Table.find(Table.list(Store.data(u.getAsJsonObject()), "rechargeOrders"), "orderId", id);
                if (order != null) {
                    return order;
                }
            }
            throw new Backend.Refuse("400", "订单不存在");
        });
        on("/car5/data/addDataOrder.html", r -> {
            JsonObject u = store.user(r);
            JsonObject plan = Table.find(store.globalList("dataPlans"), "id", r.need("planId", "请选择套餐"));
            if (plan == null) {
                throw new Backend.Refuse("400", "套餐不存在");
            }
            String id = "D" + store.nextId();
            long now = System.currentTimeMillis();
            JsonObject order = plan.deepCopy();
            order.addProperty("id", id);
            order.addProperty("orderId", id);
            order.addProperty("order_id", id);
            order.addProperty("deviceNum", r.need("deviceNum", "缺少设备号"));
            order.addProperty("device_num", r.get("deviceNum"));
            order.addProperty("iccid_num", r.get("iccid"));
            order.addProperty("price", str(plan, "plan_price"));
            order.addProperty("planName", str(plan, "plan_name"));
            order.addProperty("status", "0");
            order.addProperty("createtime", now);
            order.addProperty("createTime", Table.now());
            order.addProperty("pay_info", "app_id=eltara-standin&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + str(plan, "plan_price") + "&subject=" + Backend.enc(str(plan, "plan_name")));
            Table.prepend(Table.list(Store.data(u), "rechargeOrders"), order);
            return order;
        });
    }
}
