package com.game.crazy.fruits.bean.net_answer;

// The same envelope (resCode, msg, data) as ParamResponse, for the base-info and ad-source answers.
public class ZeusResponse extends ParamResponse {
}
